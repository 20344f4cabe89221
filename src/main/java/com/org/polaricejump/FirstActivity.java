/*
 * Activity that signs the player into Google Play Games and shows the distance leaderboard. At
 * creation it either shows the board or starts sign-in. onSignInSucceeded calls onShowLeaderboard,
 * which first submits Global.g_DistanceScore through onSubmitScore and then opens the leaderboard
 * screen. Any call made while signed out shows an alert and restarts sign-in.
 */
package com.org.polaricejump;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.google.android.gms.games.Games;

public class FirstActivity extends BaseGameActivity {
	final int RC_RESOLVE = 5000;
	final int RC_UNUSED = 5001;
	final boolean ENABLE_DEBUG = true;
	private final static String TAG = "LEADERBOARD";

	public boolean bShowLeaderboard = false;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// do this BEFORE super.onCreate
		enableDebugLog(ENABLE_DEBUG, TAG);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		if (isSignedIn()) {
			onShowLeaderboard();
		} else {
			SignIn();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent e) {
		boolean value = false;
		// Back always finishes the activity and reports the key as not handled; other keys go to
		// the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			value = super.onKeyDown(keyCode, e);
		}
		return value;
	}

	// ////////////////////////////////////////////////////////////////////////////////
	// ////////////////Call these function inside cocos2d
	// ////////////////program
	// ////////////////////////////////////////////////////////////////////////////////

	public void onShowLeaderboard() {
		if (isSignedIn()) {
			onSubmitScore(Global.g_DistanceScore);
			// The request code is RC_UNUSED because this class reads no result from the
			// leaderboard screen.
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
					getApiClient(), getString(R.string.leaderboard_distance)),
					RC_UNUSED);
		} else {
			showAlert(getString(R.string.signing_in));
			SignIn();
		}
	}

	public void onSubmitScore(int nScore) {
		if (isSignedIn()) {
			// nScore goes to the leaderboard of the mode last played; 0 is no score.
			if (nScore > 0) {
				if (Global.g_iGameMode == 2)
					Games.Leaderboards.submitScore(getApiClient(),
							getString(R.string.leaderboard_distance),
							nScore);
				else if (Global.g_iGameMode == 0)
					Games.Leaderboards.submitScore(getApiClient(),
							getString(R.string.leaderboard_survival),
							nScore);
				else
					Games.Leaderboards.submitScore(getApiClient(),
							getString(R.string.leaderboard_time),
							nScore);
			}
		} else {
			showAlert(getString(R.string.signing_in));
			SignIn();
		}
	}

	boolean verifyPlaceholderIdsReplaced() {
		boolean replaced = false;
		String pkgname = getPackageName();
		// Sign-in is refused only when the package name starts with the sample prefix; any other
		// package passes.
		if (pkgname.startsWith("com.google.example.")) {
			Log.e(TAG,
					"*** Sample setup problem: "
							+ "package name cannot be com.google.example.*. Use your own "
							+ "package name.");
			replaced = false;
		} else {
			replaced = true;
		}

		return replaced;
	}

	public void SignIn() {

		if (!verifyPlaceholderIdsReplaced()) {
			// In this case the alert replaces sign-in, and beginUserInitiatedSignIn is not called.
			showAlert("Sample not set up correctly. See README.");
		} else {
			beginUserInitiatedSignIn();
		}
	}

	@Override
	public void onSignInFailed() {
		// Failure is only printed to stdout; no retry is started from here.
		System.out.println("SignIn Failed!");
	}

	@Override
	public void onSignInSucceeded() {
		System.out.println("SignIn Successed!");

		onShowLeaderboard();
	}
}
