package com.dralavel.wrappertools.extensions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The extension's initializer, which the AIR runtime loads; it creates the extension's context.
 */
public class WrapperToolsExtension implements FREExtension {

	@Override
	public void initialize() {
	}

	@Override
	public FREContext createContext(String contextType) {
		// contextType is ignored, so every type gets a new WrapperToolsContext.
		return new WrapperToolsContext();
	}

	@Override
	public void dispose() {
	}
}
