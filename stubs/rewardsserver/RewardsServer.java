/*
 * Stand-in for the rewards server, which can't be had here. GET /shop?sourceId=<id> answers, as
 * plain text, an absolute shop URL on this server that carries the source id; a request without
 * one is refused with 400.
 */
package rewardsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class RewardsServer {

	/** Starts the server at the address given, the one that the manifest's REWARDS_SERVER names. */
	public static void main(String[] args) throws IOException {
		start(URI.create(args[0]));
		System.out.println("Rewards server stand-in at " + args[0]);
	}

	public static HttpServer start(URI address) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
		server.createContext(address.resolve("shop").getPath(), new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String sourceId = "";
				String query = exchange.getRequestURI().getRawQuery();
				for (String pair : query == null ? new String[0] : query.split("&")) {
					if (pair.startsWith("sourceId=")) {
						sourceId = URLDecoder.decode(pair.substring(9), "UTF-8");
					}
				}
				int status = sourceId.isEmpty() ? 400 : 200;
				String body = sourceId.isEmpty() ? "sourceId is required"
						: "http://" + exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI().getPath()
								+ "/page?sourceId=" + URLEncoder.encode(sourceId, "UTF-8");
				byte[] bytes = body.getBytes("UTF-8");
				exchange.sendResponseHeaders(status, bytes.length);
				OutputStream out = exchange.getResponseBody();
				out.write(bytes);
				out.close();
			}
		});
		server.start();
		return server;
	}
}
