/*
 * Plays each mode from the intro to the end screen by tapping tiles and advancing time. It checks
 * the label, the end screen's texts, the result flags and the saved top-10 tables. startMode goes
 * through play, the mode button and next, and leaves the game scene waiting for its first touch.
 */
package com.org.polaricejump;

import static com.org.polaricejump.Player.find;
import static com.org.polaricejump.Player.idle;
import static com.org.polaricejump.Player.layer;
import static com.org.polaricejump.Player.launch;
import static com.org.polaricejump.Player.press;
import static com.org.polaricejump.Player.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The three modes, played by taps from the intro to the end screen and its saved table. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private static void startMode(String mode) {
		press("play");
		press(mode);
		press("next");
	}

	@Test
	public void survivalEndsWhenAStepComesTooLateAndKeepsTheTopTen() {
		launch();
		startMode("survival");
		for (int i = 0; i < 3; i++)
			step();
		assertEquals(R.raw.bg, (int) SoundEngine.sharedEngine().getPlayingSound());
		assertTrue(SoundEngine.sharedEngine().isLooping());
		assertNull(find("tile_red.png")); // Visible Trace off: stepped tiles turn white
		// After 3 steps the survival limit is 2.0 - 0.15 = 1.85 s, so by 1.9 s the run has already
		// failed, but the end screen only arrives one second after the failure.
		idle(1.9);
		assertTrue(layer() instanceof GameScene);
		idle(1.5);
		assertTrue(layer() instanceof GameEndLayer);
		assertFalse(Global.g_bGameSuccess);
		assertNull(SoundEngine.sharedEngine().getPlayingSound());
		assertNotNull(find("mgBackgroundPink.png"));
		assertNotNull(find("\"STEP   3\""));
		assertNotNull(find("\"BEST   3\""));

		press("retry");
		assertTrue(layer() instanceof IntroScene);
		press("next");
		for (int i = 0; i < 5; i++)
			step();
		// Five steps give a limit of 1.75 s; 4 s covers it plus the one-second delay.
		idle(4);
		assertNotNull(find("\"BEST   5\""));
		// The new best of 5 takes the first slot and the earlier 3 moves to the second.
		assertEquals(5, Global.getIntegerForKey("SCORE_0_0"));
		assertEquals(3, Global.getIntegerForKey("SCORE_0_1"));

		launch();
		assertEquals(5, Global.scoreSurvivalArray[0]);
		assertEquals(3, Global.scoreSurvivalArray[1]);
		// The unused third slot reads back as 0.
		assertEquals(0, Global.scoreSurvivalArray[2]);
	}

	@Test
	public void timeModeEndsWithTheFiftiethStep() {
		launch();
		startMode("time");
		// The clock starts at the first step, so 49 waits of 0.05 s bring it to about 2.45 s.
		for (int i = 0; i < 49; i++) {
			step();
			idle(0.05);
		}
		assertTrue(((GameScene) layer()).m_lInfo.getString().startsWith("2.4"));
		// The fiftieth step ends the run at once, with no further wait.
		step();
		idle(1.5);
		assertTrue(layer() instanceof GameEndLayer);
		assertTrue(Global.g_bGameSuccess);
		float seconds = Global.getFloatForKey("SCORE_1_0");
		// Time mode's leaderboard score is in milliseconds, so 2.45 s gives 2450.
		assertEquals(Math.round(seconds * 1000), Global.g_DistanceScore); // for the time board
		assertEquals(2.45f, seconds, 0.05f);
		assertNotNull(find("\"STEP   " + seconds + "\""));
		assertNotNull(find("mgBackgroundBlue.png"));
	}

	@Test
	public void distanceModeCountsTheStepsOfThirtySeconds() {
		launch();
		startMode("distance");
		for (int i = 0; i < 7; i++)
			step();
		// At 29.5 s the distance limit is not yet reached, and without taps the count stays at 7.
		idle(29.5);
		assertTrue(layer() instanceof GameScene);
		assertEquals("7", ((GameScene) layer()).m_lInfo.getString());
		// Two more seconds pass the 30-second mark and the one-second delay.
		idle(2);
		assertTrue(layer() instanceof GameEndLayer);
		assertTrue(Global.g_bGameSuccess);
		assertNotNull(find("\"STEP   7\""));
		assertEquals(7, Global.getIntegerForKey("SCORE_2_0"));
		List<Integer> effects = SoundEngine.sharedEngine().getPlayedEffects();
		assertEquals(R.raw.sndwin, (int) effects.get(effects.size() - 1));
	}

	@Test
	public void traceAndHigherBlackTilesAreIgnoredAndAWhiteTileEndsTheRun() {
		launch();
		press("play");
		press("survival");
		// Visible Trace on, so stepped tiles turn red.
		Player.tap(find("check.png"));
		press("next");
		step();
		step();
		GameScene game = (GameScene) layer();
		BlackSprite trace = (BlackSprite) find("tile_red.png");
		assertEquals(0, trace.nTileType);
		// Tapping a red trace tile does nothing.
		Player.tap(trace);
		BlackSprite higher = null;
		// After two steps, row 3 is the top row, two above the next row.
		for (BlackSprite tile : game.m_aRows.get(3))
			if (tile.nTileType == 1)
				higher = tile;
		Player.tap(higher);
		assertEquals(2, game.m_iStep);
		assertEquals(1, higher.nTileType);
		assertFalse(game.m_bEnded);

		// Every white tile of row 1, the next row, is tapped; the first ends the run and the later
		// ones are ignored.
		for (BlackSprite tile : game.m_aRows.get(1))
			if (tile.nTileType == 2)
				Player.tap(tile);
		assertTrue(game.m_bEnded);
		List<Integer> effects = SoundEngine.sharedEngine().getPlayedEffects();
		assertTrue(effects.contains(R.raw.sndincorrect));
		idle(1.5);
		assertTrue(layer() instanceof GameEndLayer);
		assertNotNull(find("\"STEP   2\""));
	}
}
