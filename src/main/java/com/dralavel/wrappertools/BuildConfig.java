package com.dralavel.wrappertools;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
