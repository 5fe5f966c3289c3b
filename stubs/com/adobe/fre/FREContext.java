/*
 * Stand-in for the Adobe AIR runtime's FREContext: the host gives it an activity and reads, in
 * order, the status events that it dispatches to the AIR app.
 */
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {

	private Activity activity;
	private final List<String> statusEvents = new ArrayList<String>();

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Only records the event; AIR dispatches a StatusEvent to ActionScript.
	 */
	public void dispatchStatusEventAsync(String code, String level) {
		statusEvents.add(code + ": " + level);
	}

	/** The events dispatched so far, as "code: level", in order; reading them clears them. */
	public List<String> takeStatusEvents() {
		List<String> events = new ArrayList<String>(statusEvents);
		statusEvents.clear();
		return events;
	}
}
