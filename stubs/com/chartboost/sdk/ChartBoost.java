/*
 * Stand-in for the Chartboost SDK's ChartBoost, an ad service that can't be had here. There is no
 * ad network: after a successful install, an interstitial or More Apps is a plain placeholder view
 * put over the activity's content; a tap on it reports a click, its Close button a close, and
 * either way it is removed and dismissed.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChartBoost {

	private static ChartBoost shared;

	private Activity activity;
	private ChartBoostDelegate delegate;
	private String appId;
	private String appSignature;
	private boolean installed;

	public static ChartBoost getSharedChartBoost(Activity activity) {
		if (shared == null) {
			shared = new ChartBoost();
		}
		shared.activity = activity;
		return shared;
	}

	public void setDelegate(ChartBoostDelegate delegate) {
		this.delegate = delegate;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppSignature(String appSignature) {
		this.appSignature = appSignature;
	}

	public void install() {
		installed = false;
		if (appId == null || appId.isEmpty() || appSignature == null || appSignature.isEmpty()) {
			throw new IllegalStateException("An app id and an app signature are required");
		}
		installed = true;
	}

	public void showInterstitial() {
		showInterstitial("Default");
	}

	public void showInterstitial(String location) {
		show(true, "Interstitial: " + location);
	}

	public void showMoreApps() {
		show(false, "More Apps");
	}

	private void show(final boolean interstitial, String label) {
		if (delegate == null) {
			return;
		}
		if (!installed) {
			if (interstitial) {
				delegate.didFailToLoadInterstitial();
			} else {
				delegate.didFailToLoadMoreApps();
			}
			return;
		}
		if (!(interstitial ? delegate.shouldRequestInterstitial() : delegate.shouldRequestMoreApps())) {
			return;
		}
		final LinearLayout view = new LinearLayout(activity);
		view.setOrientation(LinearLayout.VERTICAL);
		view.setBackgroundColor(interstitial ? Color.rgb(0, 90, 160) : Color.rgb(0, 120, 60));
		TextView text = new TextView(activity);
		text.setText(label);
		text.setTextColor(Color.WHITE);
		view.addView(text);
		Button close = new Button(activity);
		close.setText("Close");
		view.addView(close);
		if (!(interstitial ? delegate.shouldDisplayInterstitial(view) : delegate.shouldDisplayMoreApps(view))) {
			return;
		}
		View.OnClickListener tapOrClose = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (interstitial && v == view) {
					delegate.didClickInterstitial(view);
				} else if (interstitial) {
					delegate.didCloseInterstitial(view);
				} else if (v == view) {
					delegate.didClickMoreApps(view);
				} else {
					delegate.didCloseMoreApps(view);
				}
				((ViewGroup) view.getParent()).removeView(view);
				if (interstitial) {
					delegate.didDismissInterstitial(view);
				} else {
					delegate.didDismissMoreApps(view);
				}
			}
		};
		view.setOnClickListener(tapOrClose);
		close.setOnClickListener(tapOrClose);
		activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
