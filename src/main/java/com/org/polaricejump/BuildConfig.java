package com.org.polaricejump;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
