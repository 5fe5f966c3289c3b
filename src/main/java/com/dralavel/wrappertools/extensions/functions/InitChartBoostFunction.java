package com.dralavel.wrappertools.extensions.functions;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.chartboost.sdk.ChartBoost;
import com.chartboost.sdk.ChartBoostDelegate;
import com.dralavel.wrappertools.extensions.WrapperToolsContext;

/**
 * Native function that sets up the shared Chartboost instance with an app id and signature and
 * forwards its events to the extension context.
 */
public class InitChartBoostFunction implements FREFunction {

	private final static String TAG = "ChartBoost";
	/**
	 * Static, so the last constructed instance's context receives all delegate events, and the
	 * delegate fails with a null context if this class was never constructed.
	 */
	private static WrapperToolsContext ctx;
	private static Activity activity;

	public InitChartBoostFunction(WrapperToolsContext c) {
		InitChartBoostFunction.ctx = c;
	}

	@Override
	public FREObject call(FREContext context, FREObject[] arguments) {
		// Exactly two arguments are required, app id then signature; otherwise nothing is set up
		// and null is returned.
		if (arguments.length != 2) {
			Log.e(TAG, "Invalid call to InitChartBoost: Incorrect argument count.");
		} else {
			activity = context.getActivity();
			ChartBoost cb = ChartBoost.getSharedChartBoost(activity);
			// The delegate is set before install so events from the install onward are forwarded.
			cb.setDelegate(chartBoostDelegate);
			try {
				cb.setAppId(arguments[0].getAsString());
				cb.setAppSignature(arguments[1].getAsString());
				cb.install();
			}
			catch(Exception e)
			{
				// A failure reading either argument or installing is only logged, and the caller
				// still gets null.
				Log.e(TAG, "ChartBoost install error!");
			}
		}
		return null;
	}

	/*
	 * ChartBoost delegate: forwards interstitial and More Apps events to the
	 * extension context as status events.
	 */
	private ChartBoostDelegate chartBoostDelegate = new ChartBoostDelegate() {

		/**
		 * Called before requesting an interstitial via the Chartboost API server.
		 */
		@Override
		public boolean shouldRequestInterstitial() {
			Log.i(TAG, "SHOULD REQUEST INSTERSTITIAL?");
			return true;
		}

		/**
		 * Called before an interstitial is displayed on the screen.
		 * 
		 * @param interstitialView
		 *            The view that will be presenting the interstitial
		 */
		@Override
		public boolean shouldDisplayInterstitial(View interstitialView) {
			Log.i(TAG, "SHOULD DISPLAY INTERSTITIAL?");
			return true;
		}

		/**
		 * Called after an interstitial has attempted to load but failed.
		 */
		@Override
		public void didFailToLoadInterstitial() {
			Log.i(TAG, "INTERSTITIAL REQUEST FAILED");
			// Failure, dismiss and close all send INTERSTITIAL_CLOSE, told apart only by the level
			// string.
			InitChartBoostFunction.ctx.dispatchStatusEventAsync("INTERSTITIAL_CLOSE",
					"Request Failed");
		}

		/**
		 * Called after an interstitial has been dismissed.
		 * 
		 * @param interstitialView
		 *            The view that is no longer presenting the interstitial
		 */
		@Override
		public void didDismissInterstitial(View interstitialView) {
			Log.i(TAG, "INTERSTITIAL DISMISSED");
			InitChartBoostFunction.ctx.dispatchStatusEventAsync("INTERSTITIAL_CLOSE",
					"Dismissed");
		}

		/**
		 * Called after an interstitial has been closed.
		 * 
		 * @param interstitialView
		 *            The view that is no longer presenting the interstitial
		 */
		@Override
		public void didCloseInterstitial(View interstitialView) {
			Log.i(TAG, "INSTERSTITIAL CLOSED");
			InitChartBoostFunction.ctx.dispatchStatusEventAsync("INTERSTITIAL_CLOSE",
					"Closed");
		}

		/**
		 * Called after a user clicks on the interstitial.
		 * 
		 * @param interstitialView
		 *            The view presenting the interstitial
		 */
		@Override
		public void didClickInterstitial(View interstitialView) {
			Log.i(TAG, "DID CLICK INTERSTITIAL");
			// The level string is empty for an interstitial click.
			InitChartBoostFunction.ctx.dispatchStatusEventAsync(
					"INTERSTITIAL_CLICK", "");
		}

		// /////////////////////////////////////////////////
		// More Apps Delegate Methods
		// /////////////////////////////////////////////////

		/**
		 * Called to decide whether a loading view is shown for More Apps.
		 */
		@Override
		public boolean shouldDisplayLoadingViewForMoreApps() {
			return true;
		}

		/**
		 * Called before requesting more apps via the Chartboost API server.
		 */
		@Override
		public boolean shouldRequestMoreApps() {

			return true;
		}

		/**
		 * Called before more apps is displayed on the screen.
		 */
		@Override
		public boolean shouldDisplayMoreApps(View moreAppsView) {

			Log.i(TAG, "SHOULD DISPLAY MORE APPS?");
			return true;
		}

		/**
		 * Called after the More Apps page has attempted to load but failed. 
		 */
		@Override
		public void didFailToLoadMoreApps() {
			Log.i(TAG,"MORE APPS REQUEST FAILED");
			// More Apps failure, dismiss and close all send MORE_APPS_CLOSE, told apart only by
			// the level string.
			InitChartBoostFunction.ctx.dispatchStatusEventAsync("MORE_APPS_CLOSE",
					"Load Failed");

		}

		/**
		 *  Called after the More Apps page has been dismissed.
		 */
		@Override
		public void didDismissMoreApps(View moreAppsView) {
			Log.i(TAG,"MORE APPS DISMISSED");
			InitChartBoostFunction.ctx.dispatchStatusEventAsync("MORE_APPS_CLOSE",
					"Dismissed");
		}

		/**
		 *  Called after the More Apps page has been closed.
		 */
		@Override
		public void didCloseMoreApps(View interstitialView) {
			Log.i(TAG,"MORE APPS CLOSED");
			InitChartBoostFunction.ctx.dispatchStatusEventAsync("MORE_APPS_CLOSE",
					"Closed");

		}

		/**
		 * Called after a user clicks on the screen in the More Apps page
		 */
		@Override
		public void didClickMoreApps(View moreAppsView) {
			Log.i(TAG,"MORE APPS CLICKED");
			InitChartBoostFunction.ctx.dispatchStatusEventAsync("MORE_APPS_CLICK",
					"Clicked");
		}

	};

}
