/*
 * Wraps a GoogleApiClient created in onCreate and turns a user's sign-in request into one of two
 * callbacks that subclasses must implement. The client exists only after onCreate has run, so
 * getApiClient, isSignedIn and beginUserInitiatedSignIn depend on that order.
 */
package com.org.polaricejump;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Play Games sign-in for the activities that use it: holds the client, signs in when the user
 * asks, and reports the result to onSignInSucceeded or onSignInFailed.
 */
public abstract class BaseGameActivity extends Activity {
	private GoogleApiClient mClient;
	private boolean mDebugLog = false;
	private String mDebugTag = "BaseGameActivity";

	/** Call before super.onCreate. */
	protected void enableDebugLog(boolean enabled, String tag) {
		mDebugLog = enabled;
		mDebugTag = tag;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mClient = new GoogleApiClient();
	}

	public GoogleApiClient getApiClient() {
		return mClient;
	}

	public boolean isSignedIn() {
		return mClient.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		if (mDebugLog)
			Log.d(mDebugTag, "beginUserInitiatedSignIn");
		// The isConnected check comes right after connect returns, so the callback reflects the
		// client's state at that moment, and exactly one of the two callbacks runs per call.
		mClient.connect();
		if (mClient.isConnected())
			onSignInSucceeded();
		else
			onSignInFailed();
	}

	public void showAlert(String message) {
		new AlertDialog.Builder(this).setMessage(message).setNeutralButton(android.R.string.ok, null).create().show();
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
