/*
 * Swaps System.out for an in-memory UTF-8 stream and checks that GetVersionCode.main prints
 * exactly 1.0.0 and a line separator despite an extra argument. The finally block restores the
 * real stream even if main throws.
 */
package air.com.differencegames.redhoodfree;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class GetVersionCodeTest {

	@Test
	public void printsTheVersionAndIgnoresArguments() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			GetVersionCode.main(new String[] { "--ignored" });
		} finally {
			System.setOut(out);
		}
		assertEquals("1.0.0" + System.lineSeparator(), printed.toString("UTF-8"));
	}
}
