/*
 * Builds the name-to-function table that the AIR runtime reads from this context, and gives the
 * context itself only to the init function. The two show functions are created without it. dispose
 * has no state to release.
 */
package com.dralavel.wrappertools.extensions;

import java.util.HashMap;
import java.util.Map;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.dralavel.wrappertools.extensions.functions.ChartBoostShowInterstitial;
import com.dralavel.wrappertools.extensions.functions.ChartBoostShowMoreApps;
import com.dralavel.wrappertools.extensions.functions.InitChartBoostFunction;

/**
 * The extension's context: maps the names that ActionScript calls to the native functions.
 */
public class WrapperToolsContext extends FREContext {

	@Override
	public Map<String, FREFunction> getFunctions() {
		// A new map and new function objects are made on each call, so callers that call it
		// repeatedly get separate instances.
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put("InitChartBoost", new InitChartBoostFunction(this));
		functions.put("ChartBoostShowInterstitial", new ChartBoostShowInterstitial());
		functions.put("ChartBoostShowMoreApps", new ChartBoostShowMoreApps());
		return functions;
	}

	@Override
	public void dispose() {
	}
}
