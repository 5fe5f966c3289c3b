/*
 * Runs the extension under Robolectric against the stub runtime and ad classes. call invokes a
 * registered function with string arguments and drains the status events it caused. tap clicks the
 * topmost placeholder ad and drains what follows. Events are compared as code: level strings in
 * dispatch order.
 */
package com.dralavel.wrappertools.extensions;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;

/**
 * Does the AIR runtime's part: loads the extension, gives its context an activity, calls the
 * functions by name and prints the status events that reach the AIR app.
 */
@RunWith(RobolectricTestRunner.class)
public class WrapperToolsHostTest {

	private Activity activity;
	private FREContext context;

	@Before
	public void loadExtension() {
		activity = Robolectric.setupActivity(Activity.class);
		FREExtension extension = new WrapperToolsExtension();
		extension.initialize();
		context = extension.createContext("");
		context.setActivity(activity);
	}

	private List<String> call(String function, String... arguments) {
		FREObject[] objects = new FREObject[arguments.length];
		for (int i = 0; i < arguments.length; i++) {
			objects[i] = FREObject.newObject(arguments[i]);
		}
		// An unregistered name gives null from get and a NullPointerException here.
		context.getFunctions().get(function).call(context, objects);
		// takeStatusEvents clears the queue, so each helper returns only the events its own action
		// caused.
		List<String> events = context.takeStatusEvents();
		System.out.println(function + asList(arguments) + " -> " + events);
		return events;
	}

	/** Taps the ad on screen, or its Close button, and returns the events that follow. */
	private List<String> tap(boolean closeButton) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// The ad is the last view added to the content frame. Its child 0 is the label and child 1
		// the Close button.
		ViewGroup ad = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
		(closeButton ? ad.getChildAt(1) : ad).performClick();
		// The plain activity has no content of its own, so zero children proves the ad removed
		// itself.
		assertEquals(0, content.getChildCount());
		List<String> events = context.takeStatusEvents();
		System.out.println((closeButton ? "close" : "tap") + " -> " + events);
		return events;
	}

	@Test
	public void forwardsInterstitialAndMoreAppsEvents() {
		assertEquals(Collections.emptyList(), call("InitChartBoost", "app-id", "app-signature"));
		assertEquals(Collections.emptyList(), call("ChartBoostShowInterstitial", "Level Complete"));
		// A tap on the ad gives a click with an empty level, then a dismissal.
		assertEquals(asList("INTERSTITIAL_CLICK: ", "INTERSTITIAL_CLOSE: Dismissed"), tap(false));
		// Without a location argument the interstitial still shows. The Close button then gives
		// Closed followed by Dismissed.
		assertEquals(Collections.emptyList(), call("ChartBoostShowInterstitial"));
		assertEquals(asList("INTERSTITIAL_CLOSE: Closed", "INTERSTITIAL_CLOSE: Dismissed"), tap(true));
		// The events of the show call itself are not checked here, only those after the tap.
		call("ChartBoostShowMoreApps");
		assertEquals(asList("MORE_APPS_CLICK: Clicked", "MORE_APPS_CLOSE: Dismissed"), tap(false));
		call("ChartBoostShowMoreApps");
		assertEquals(asList("MORE_APPS_CLOSE: Closed", "MORE_APPS_CLOSE: Dismissed"), tap(true));
	}

	@Test
	public void initWithOneArgumentSetsNothingUp() {
		assertEquals(Collections.emptyList(), call("InitChartBoost", "app-id"));
		// With one argument nothing is set up. A ChartBoost-tagged log entry reports the wrong
		// argument count, and no status event is sent.
		assertTrue(ShadowLog.getLogsForTag("ChartBoost").get(0).msg.contains("Incorrect argument count"));
	}

	@Test
	public void failedInstallReportsLoadFailures() {
		// An empty app id makes install fail. The failure is logged, and later show calls report
		// load failures at once instead of placing an ad.
		call("InitChartBoost", "", "app-signature");
		assertEquals("ChartBoost install error!", ShadowLog.getLogsForTag("ChartBoost").get(0).msg);
		assertEquals(asList("INTERSTITIAL_CLOSE: Request Failed"), call("ChartBoostShowInterstitial"));
		assertEquals(asList("MORE_APPS_CLOSE: Load Failed"), call("ChartBoostShowMoreApps"));
	}
}
