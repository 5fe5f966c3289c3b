/*
 * Reads the rewards server address once from the app's manifest meta-data and keeps it in a lazily
 * created singleton. initializeShop starts a new thread that sends GET <server>/shop?sourceId=...
 * and reads the first line of a 200 answer. It calls the handler on that same background thread,
 * not the main thread, so callers that touch views must post the result back themselves.
 */
package com.evsavio.android;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The rewards SDK's singleton: asks the rewards server, whose address the manifest's
 * com.evsavio.android.REWARDS_SERVER meta-data names, for the shop URL.
 */
public class PCSingleton
{
    private static final String SERVER_SETTING = "com.evsavio.android.REWARDS_SERVER";
    /**
     * Created by the first successful getInstance call and kept for the process; later calls
     * ignore their context.
     */
    private static PCSingleton sInstance;

    private final URI mServer;

    public interface ShopInitializationHandler
    {
        void onShopInitialized(String url, Throwable error);
    }

    private PCSingleton(URI server)
    {
        mServer = server;
    }

    /**
     * Synchronized, so threads racing on the first call create one instance. A lookup that throws
     * leaves sInstance null, so a later call tries again. A missing meta-data key gives a null
     * string, and URI.create then throws NullPointerException.
     */
    public static synchronized PCSingleton getInstance(Context context)
    {
        if (sInstance == null) {
            try {
                String server = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA).metaData.getString(SERVER_SETTING);
                sInstance = new PCSingleton(URI.create(server));
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return sInstance;
    }

    /**
     * Asks the server, off the main thread, for the shop URL of the source id; the handler gets
     * the URL, or a null URL and the error (null when the server answered nothing).
     */
    public void initializeShop(final String sourceId, final ShopInitializationHandler handler)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                String url = null;
                Throwable error = null;
                try {
                    List<NameValuePair> qs = new LinkedList<NameValuePair>();
                    qs.add(new BasicNameValuePair("sourceId", sourceId));
                    URI request = Util.appendQuery(mServer.resolve("shop"), Util.buildQuery(qs, true));
                    HttpURLConnection connection = (HttpURLConnection) request.toURL().openConnection();
                    try {
                        // Any status but 200 becomes an IOException, so the handler gets a null
                        // URL and that error.
                        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                            throw new IOException("Rewards server answered " + connection.getResponseCode());
                        }
                        url = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))
                                .readLine();
                    } finally {
                        // Runs whether the read succeeded or threw.
                        connection.disconnect();
                    }
                } catch (Throwable e) {
                    // Catching Throwable sends every failure, including runtime exceptions such as
                    // a bad URL, to the handler instead of ending the thread silently.
                    error = e;
                }
                // Reached exactly once per request, whatever the outcome.
                handler.onShopInitialized(url, error);
            }
        }).start();
    }
}
