/*
 * Native extension function that shows a Chartboost interstitial for the calling activity, passing
 * a location string when exactly one argument is given.
 */
package com.dralavel.wrappertools.extensions.functions;

import android.app.Activity;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.chartboost.sdk.ChartBoost;

public class ChartBoostShowInterstitial  implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] arguments) {
		Activity activity = context.getActivity();
		ChartBoost cb = ChartBoost.getSharedChartBoost(activity);
		
		// Any other argument count, including zero or two, falls back to the default interstitial.
		if(arguments.length == 1)
		{
		 try
		 {
			 Log.d("ChartBoost", "Showing Interstitial");
			 cb.showInterstitial(arguments[0].getAsString());
		  }
		 catch (Exception e)
		 {
		 }
		}
		else
		{
			Log.d("ChartBoost", "Showing Interstitial");
			cb.showInterstitial();
		}
		
		
		return null;
	}


}
