// Stand-in for the RevMob ad SDK: starting a session logs it; there is no ad network here.
package com.revmob;

import android.app.Activity;
import android.util.Log;

public class RevMob {
	private static RevMob session;

	public static RevMob start(Activity activity, String appId) {
		session = new RevMob();
		Log.i("RevMob", "session started for " + appId);
		return session;
	}

	public static RevMob session() {
		return session;
	}
}
