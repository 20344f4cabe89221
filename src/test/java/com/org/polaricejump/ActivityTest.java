/*
 * Robolectric tests of what MainActivity does beyond the game itself, driven by Player taps on the
 * running app. Each test starts from launch, so the splash has passed and the main menu is
 * showing. endRun plays a one-step survival run and then fails it, which reaches the end screen
 * with a score of 1. The package-manager shadow registers activities for the store, browser and
 * share intents, so that only intents with a registered target resolve.
 */
package com.org.polaricejump;

import static com.org.polaricejump.Player.find;
import static com.org.polaricejump.Player.idle;
import static com.org.polaricejump.Player.layer;
import static com.org.polaricejump.Player.launch;
import static com.org.polaricejump.Player.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;

import com.google.android.gms.games.Games;

import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

/** MainActivity's own jobs: scores, rate, share, pause and focus, ads. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTest {
	/**
	 * A white tile after one step fails the run, and the 1.5-second wait covers the one-second
	 * delay before the end screen.
	 */
	private static void endRun() {
		press("play");
		press("survival");
		press("next");
		Player.step();
		Player.tap(find("tile_white.png"));
		idle(1.5);
	}

	@Test
	public void scoresSignsInSubmitsTheRunToItsModesBoardAndShowsTheLeaderboard() {
		launch();
		endRun(); // survival, one step
		press("scores");
		// The scores button opens FirstActivity, which on setup submits the run and opens a
		// leaderboard screen for result.
		Intent started = shadowOf(Global.MainActivity).getNextStartedActivity();
		assertEquals(FirstActivity.class.getName(), started.getComponent().getClassName());

		ActivityController<FirstActivity> scores = Robolectric.buildActivity(FirstActivity.class, started).setup();
		ShadowActivity.IntentForResult leaderboard = shadowOf(scores.get()).getNextStartedActivityForResult();
		assertEquals(Games.Leaderboards.ACTION_SHOW_LEADERBOARD, leaderboard.intent.getAction());
		assertEquals("leaderboard_distance", leaderboard.intent.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
		// Only the survival board got a score, the single step of endRun; the other two stay
		// empty.
		assertEquals(1L, (long) Games.Leaderboards.getBestScore("leaderboard_survival"));
		assertNull(Games.Leaderboards.getBestScore("leaderboard_distance"));
		assertNull(Games.Leaderboards.getBestScore("leaderboard_time"));
		// Back on the leaderboard activity finishes it.
		scores.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(scores.get().isFinishing());
	}

	@Test
	public void rateOpensTheStoreElseTheWebPageWhichHidesRateForGood() {
		launch();
		// With activity checking on, an intent with no matching activity fails to start, as on a
		// device, so the steps below can tell the store from the web page.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		IntentFilter store = new IntentFilter(Intent.ACTION_VIEW);
		store.addDataScheme("market");
		ComponentName storeApp = install("com.store.DetailsActivity", store);
		press("rate");
		// While a market handler is installed, rate opens it and the rate flag stays off.
		assertEquals("market", shadowOf(Global.MainActivity).getNextStartedActivity().getData().getScheme());
		assertFalse(Global.g_bRateus);

		// With the store removed only an https handler is left, so rate opens the web page, which
		// sets g_bRateus and hides the rate button.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removeActivity(storeApp);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addDataScheme("https");
		install("com.browser.ViewActivity", web);
		// Music is muted here so the relaunch can check that this setting was saved along with the
		// rate flag.
		Player.tap(find("music_on.png"));
		press("rate");
		assertEquals("https", shadowOf(Global.MainActivity).getNextStartedActivity().getData().getScheme());
		assertTrue(Global.g_bRateus);
		assertFalse(find("rate.png").getVisible());

		// A fresh launch reads the saved flags: both stay set, and the menu no longer has a rate
		// button.
		launch();
		assertTrue(Global.g_bRateus);
		assertTrue(Global.g_bMusicMute);
		assertNull(find("rate.png"));
	}

	private static ComponentName install(String activity, IntentFilter filter) {
		// The package is the class name up to its last dot, e.g. com.store for
		// com.store.DetailsActivity.
		ComponentName component = new ComponentName(activity.substring(0, activity.lastIndexOf('.')), activity);
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packages.addActivityIfNotPresent(component);
		// Implicit intents resolve only to activities in the default category, so every filter
		// gets it.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		packages.addIntentFilterForActivity(component, filter);
		return component;
	}

	@Test
	public void shareSendsTheScoreToTheInstalledAppOnly() throws Exception {
		launch();
		// Registers two ACTION_SEND targets for png images; no email target is registered.
		for (String app : new String[] { "com.facebook.katana.ShareActivity", "com.twitter.ComposerActivity" }) {
			IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
			filter.addDataType("image/png");
			install(app, filter);
		}
		endRun();
		press("fb");
		Intent sent = shadowOf(Global.MainActivity).getNextStartedActivity();
		assertEquals("com.facebook.katana.ShareActivity", sent.getComponent().getClassName());
		// The share text carries the run's score, 1 from endRun's single step.
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(" 1points"));
		press("tw");
		assertEquals("com.twitter.ComposerActivity",
				shadowOf(Global.MainActivity).getNextStartedActivity().getComponent().getClassName());
		// With no email target registered, nothing starts.
		press("email");
		assertNull(shadowOf(Global.MainActivity).getNextStartedActivity());
	}

	@Test
	public void pauseStopsTheGameAndFocusSetsTheVolumes() {
		ActivityController<MainActivity> app = launch();
		press("play");
		press("time");
		press("next");
		// A step starts the timer, so the label is already counting before the pause.
		Player.step();
		GameScene game = (GameScene) layer();
		// Pausing the activity freezes both the music and the scheduler: a second later the label
		// shows the same time.
		app.pause();
		assertTrue(SoundEngine.sharedEngine().isPaused());
		String time = game.m_lInfo.getString();
		idle(1);
		assertEquals(time, game.m_lInfo.getString());
		// After resume the timer runs again and the label moves on.
		app.resume();
		idle(1);
		assertFalse(time.equals(game.m_lInfo.getString()));
		assertFalse(SoundEngine.sharedEngine().isPaused());

		// Losing focus silences both music and effects.
		app.windowFocusChanged(false);
		assertEquals(0f, SoundEngine.sharedEngine().getSoundsVolume(), 0);
		assertEquals(0f, SoundEngine.sharedEngine().getEffectsVolume(), 0);
		Global.g_bMusicMute = true;
		// Regaining focus restores effects but keeps music at 0 while g_bMusicMute is set.
		app.windowFocusChanged(true);
		assertEquals(0f, SoundEngine.sharedEngine().getSoundsVolume(), 0);
		assertEquals(1f, SoundEngine.sharedEngine().getEffectsVolume(), 0);
	}

	@Test
	public void adSessionsStartAndTheEndScreenAsksForAnInterstitial() {
		launch();
		// An ad session starts with the app, but no interstitial is requested until a run ends.
		assertTrue(logged("RevMob", "session started for YOUR_REVMOB_APP_ID"));
		assertFalse(logged("Chartboost", "SHOULD REQUEST INSTERSTITIAL 'Default'?"));
		endRun();
		assertTrue(logged("Chartboost", "SHOULD REQUEST INSTERSTITIAL 'Default'?"));
		// In the test environment the interstitial request fails, and that is logged as well.
		assertTrue(logged("Chartboost", "INTERSTITIAL 'Default' REQUEST FAILED"));
	}

	private static boolean logged(String tag, String message) {
		// True when any log line under the tag has exactly this message.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.equals(message))
				return true;
		return false;
	}
}
