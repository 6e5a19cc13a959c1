package com.dorvemex;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
