/*
 * Native extension function that shows the Chartboost More Apps page for the calling activity; it
 * ignores its arguments and always returns null.
 */
package com.dralavel.wrappertools.extensions.functions;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.chartboost.sdk.ChartBoost;

public class ChartBoostShowMoreApps  implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] arguments) {
		Activity activity = context.getActivity();
		ChartBoost cb = ChartBoost.getSharedChartBoost(activity);
		cb.showMoreApps();
		return null;
	}


}
