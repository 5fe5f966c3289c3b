/*
 * Stand-in for the Adobe AIR runtime's FREObject: an ActionScript value handed to a native
 * function.
 */
package com.adobe.fre;

public class FREObject {

	private final Object value;

	private FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(String value) {
		return new FREObject(value);
	}

	public String getAsString() {
		if (!(value instanceof String)) {
			throw new IllegalStateException("The ActionScript value is not a String");
		}
		return (String) value;
	}
}
