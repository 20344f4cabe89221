// Stand-in for the Play services client. Play Games sign-in is not rebuilt: connecting signs the
// local player in.
package com.google.android.gms.common.api;

public class GoogleApiClient {
	private boolean connected;

	public void connect() {
		// Connects at once with no callbacks, unlike Play services, which connects asynchronously.
		connected = true;
	}

	public boolean isConnected() {
		return connected;
	}
}
