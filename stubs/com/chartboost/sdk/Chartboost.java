// Stand-in for the Chartboost ad SDK. There is no ad network here: once a session has started, a
// request asks the delegate as the SDK would and then reports that no ad loaded; nothing is shown.
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {
	private static final Chartboost _sharedChartboost = new Chartboost();
	private static final String DEFAULT_LOCATION = "Default";

	private ChartboostDelegate delegate;
	private boolean sessionStarted;

	public static Chartboost sharedChartboost() {
		return _sharedChartboost;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		this.delegate = delegate;
		sessionStarted = false;
	}

	public void startSession() {
		sessionStarted = delegate != null;
	}

	public void onStart(Activity activity) {
	}

	public void cacheInterstitial(String location) {
		if (sessionStarted && delegate.shouldRequestInterstitial(location))
			delegate.didFailToLoadInterstitial(location);
	}

	public void showInterstitial() {
		// Unlike the SDK, which displays an ad, this only repeats the cache request at the default
		// location.
		cacheInterstitial(DEFAULT_LOCATION);
	}
}
