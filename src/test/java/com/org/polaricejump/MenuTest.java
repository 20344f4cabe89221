/*
 * Checks the screens around a run, starting from a bare MainActivity or from launch. It covers the
 * splash and the loaded settings, the slide-in of the mode buttons and each mode's intro. It also
 * covers the Visible Trace and music toggles and what the back key does on each screen. back sends
 * a back key to the activity and waits for any transition.
 */
package com.org.polaricejump;

import static com.org.polaricejump.Player.find;
import static com.org.polaricejump.Player.idle;
import static com.org.polaricejump.Player.layer;
import static com.org.polaricejump.Player.launch;
import static com.org.polaricejump.Player.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The menus: start, main menu, mode select, intro and the back key, from MainActivity's start. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void splashGivesWayToMainMenuAfterTwoSecondsWithSavedSettingsLoaded() {
		// Saved values are written before the activity starts, so the splash's load shows up in
		// the globals.
		RuntimeEnvironment.getApplication().getSharedPreferences("PolarIceJump", Context.MODE_PRIVATE).edit()
				.putBoolean("MUSIC_MUTE", true).putInt("SCORE_0_0", 42).putFloat("SCORE_1_0", 12.5f)
				.putInt("SCORE_2_0", 33).commit();
		Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(layer() instanceof MainActivity.LogoLayer);
		assertNotNull(find("Default.png"));
		// The splash lasts two seconds: still there at 1.9, gone by 2.1.
		idle(1.9);
		assertTrue(layer() instanceof MainActivity.LogoLayer);
		idle(0.2);
		assertTrue(layer() instanceof MainScene);
		assertTrue(Global.g_bMusicMute);
		// The saved mute shows as the toggle's second state.
		assertEquals(1, ((CCMenuItemToggle) find("music_on_toggled.png")).getSelectedIndex());
		assertEquals(42, Global.scoreSurvivalArray[0]);
		assertEquals(12.5f, Global.scoreTimeArray[0], 0);
		assertEquals(33, Global.scoreDistanceArray[0]);
		assertTrue(SoundEngine.sharedEngine().isPreloaded(R.raw.sndwin));
	}

	@Test
	public void playSlidesInTheModeButtons() {
		launch();
		Player.tap(find("play.png"));
		assertTrue(layer() instanceof ChooseScene);
		// The mode buttons start two screen widths to the right and reach the centre within 1.5 s.
		assertEquals(Global.G_SWIDTH * 2, find("distance.png").getPosition().x, 0);
		idle(1.5);
		assertEquals(Global.G_SWIDTH / 2, find("distance.png").getPosition().x, 0.01);
		assertEquals(Global.getY(750), find("distance.png").getPosition().y, 0.01);
	}

	@Test
	public void eachModeOpensItsIntroAndMenuGoesBack() {
		launch();
		// Each mode button's index sets g_iGameMode and opens an intro with its own question.
		String[][] modes = { { "survival", "\"HOW LONG CAN YOU SURVIVE?\"" }, { "time", "\"HOW FAST CAN YOU GO? \"" },
				{ "distance", "\"TAKE IN 30 SECONDS?\"" } };
		for (int mode = 0; mode < 3; mode++) {
			press("play");
			press(modes[mode][0]);
			assertTrue(layer() instanceof IntroScene);
			assertEquals(mode, Global.g_iGameMode);
			assertNotNull(find(modes[mode][1]));
			// Back from an intro returns to mode select, whose menu button leads to the main menu.
			back();
			press("menu");
			assertTrue(layer() instanceof MainScene);
		}
	}

	@Test
	public void visibleTraceToggleKeepsItsStateAndNextOpensTheGame() {
		launch();
		press("play");
		press("survival");
		Player.tap(find("check.png"));
		assertTrue(Global.g_bToggleCheck);
		// The toggle state survives leaving and reopening the intro, because it lives in Global.
		back();
		press("survival");
		assertEquals(1, ((CCMenuItemToggle) find("check_toggled.png")).getSelectedIndex());
		press("next");
		assertTrue(layer() instanceof GameScene);
		// 3 is the game screen's value in g_curGameScene.
		assertEquals(3, Global.g_curGameScene);
	}

	@Test
	public void musicToggleMutesAndUnmutes() {
		launch();
		Player.tap(find("music_on.png"));
		assertTrue(Global.g_bMusicMute);
		assertEquals(0f, SoundEngine.sharedEngine().getSoundsVolume(), 0);
		Player.tap(find("music_on_toggled.png"));
		assertFalse(Global.g_bMusicMute);
		assertEquals(1f, SoundEngine.sharedEngine().getSoundsVolume(), 0);
	}

	@Test
	public void backKeyByScreen() {
		launch();
		// Back on the main menu asks to exit; the negative button keeps the app on the main menu.
		back();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit the Game?", shadowOf(exit).getTitle());
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0.1);
		assertTrue(layer() instanceof MainScene);

		press("play");
		// Back from mode select goes to the main menu, and back from an intro goes to mode select.
		back();
		assertTrue(layer() instanceof MainScene);

		press("play");
		press("time");
		back();
		assertTrue(layer() instanceof ChooseScene);

		press("time");
		press("next");
		Player.step();
		// Back during a run opens a stop dialog and pauses the run, so the label stays the same
		// for a second.
		back();
		AlertDialog stop = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Stop the Game?", shadowOf(stop).getTitle());
		GameScene game = (GameScene) layer();
		String time = game.m_lInfo.getString();
		idle(1);
		assertEquals(time, game.m_lInfo.getString());
		// The negative button resumes the run; later the positive one ends it, returns to the main
		// menu and stops the music.
		stop.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(1);
		assertFalse(time.equals(game.m_lInfo.getString()));
		back();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0.1);
		assertTrue(layer() instanceof MainScene);
		assertNull(SoundEngine.sharedEngine().getPlayingSound());

		press("play");
		press("time");
		press("next");
		// A first tap on a white tile ends a time run at once; back on the end screen goes to the
		// main menu.
		Player.tap(find("tile_white.png"));
		idle(1.5);
		assertTrue(layer() instanceof GameEndLayer);
		back();
		assertTrue(layer() instanceof MainScene);
	}

	private static void back() {
		Global.MainActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(1.5);
	}
}
