// Stand-in for the RevMob ad SDK: starting a session logs it; there is no ad network here.
package com.revmob;

import android.app.Activity;
import android.util.Log;

public class RevMob {
	public static RevMob start(Activity activity, String appId) {
		Log.i("RevMob", "session started for " + appId);
		return new RevMob();
	}
}
