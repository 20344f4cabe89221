/*
 * Runs one play of the tile game. The constructor builds four rows, and the first tile touch
 * starts a timer through gamestart. Each touch on the next row's black tile raises the step count,
 * leaves a trace tile and scrolls the board. onTimer and touchBlackProc decide per mode when a run
 * ends. endGame freezes the run and records the result in Global, and after a one-second action
 * callEnd swaps to the end screen with the mode's score. Between touches m_aRows holds four rows
 * with index 0 at the bottom, and m_iNextRow is 0 until the first step and 1 after it.
 */
package com.org.polaricejump;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

/**
 * The game: four columns of tiles in rows from the bottom up, each row with one black tile. The
 * next row is the lowest one not yet stepped; the last stepped row stays in view below it, so
 * from the second step on the board moves down one row per step. Modes by Global.g_iGameMode:
 * 0 survival (each step within a limit that shortens), 1 time (50 steps as fast as possible),
 * 2 distance (as many steps as 30 seconds allow).
 */
public class GameScene extends CCLayer
{
	/**
	 * Set by the constructor, so sharedGameLayer returns the most recently built game, or null
	 * before any.
	 */
	private static GameScene _sharedGameLayer = null;
	static final int COLUMNS = 4, ROWS = 4;
	static final int TIME_MODE_STEPS = 50;
	static final float DISTANCE_MODE_SECONDS = 30;
	// By tile type: 0 red (a stepped tile with Visible Trace on), 1 black, 2 white.
	static final String[] TILE_IMAGES = { "tile_red.png", "tile_black.png", "tile_white.png" };
	static final int[] STEP_SOUNDS = { R.raw.sndstep0, R.raw.sndstep1, R.raw.sndstep2, R.raw.sndstep3,
			R.raw.sndstep4, R.raw.sndstep5, R.raw.sndstep6, R.raw.sndstep7 };

	/**
	 * One array of COLUMNS tiles per row; a row's screen place is its list index, which
	 * cellPosition turns into coordinates.
	 */
	final ArrayList<BlackSprite[]> m_aRows = new ArrayList<BlackSprite[]>();
	final Random m_random = new Random();
	/**
	 * Index in m_aRows of the row whose black tile is the next step.
	 */
	int m_iNextRow;
	int m_iStep;
	/**
	 * m_fTime counts the run from the first touch; m_fStepTime restarts at each step and is what
	 * survival compares with stepLimit.
	 */
	float m_fTime, m_fStepTime;
	/**
	 * m_bStarted limits gamestart to one start; m_bEnded makes every later tile touch do nothing.
	 */
	boolean m_bStarted, m_bEnded;
	CCLabel m_lInfo;
	/**********************************************************/
	public GameScene()
	{
		Global.g_curGameScene = 3;
		Global.g_lGameLayer = this;
		_sharedGameLayer = this;
		// Fills rows 0 to 3 bottom up, each placed by its own index.
		for (int i = 0; i < ROWS; i++)
			addRow();
		m_lInfo = Global.newLabel("", "go3v2.ttf", 60, ccColor3B.ccc3(255, 0, 0), Global.G_SWIDTH / 2,
				Global.getY(60), this, 10, 2);
		updateLabel();
	}
	/**********************************************************/
	public static GameScene sharedGameLayer()
	{
		return _sharedGameLayer;
	}
	/**********************************************************/
	/** A new row on top: one black tile at a random column, the others white. */
	void addRow()
	{
		// The new row's index is the current row count, so once moveDown has removed the bottom
		// row the new row lands at index 3, the top of the board.
		int row = m_aRows.size();
		int black = m_random.nextInt(COLUMNS);
		BlackSprite[] tiles = new BlackSprite[COLUMNS];
		for (int col = 0; col < COLUMNS; col++) {
			int type = col == black ? 1 : 2;
			tiles[col] = BlackSprite.sprite(TILE_IMAGES[type], type, cellPosition(row, col), this, 1);
		}
		m_aRows.add(tiles);
	}
	/**********************************************************/
	/** A cell is 192 by 256 on the reference screen; row 0 is at the bottom. */
	static CGPoint cellPosition(int row, int col)
	{
		// Example: row 0, column 2 gives reference x 96 + 384 = 480 and y 1024 - 128 = 896 from
		// the top, the centre of the third cell of the bottom row; row 3 gives y 128, the top row.
		return CGPoint.ccp(Global.getX(96 + 192 * col), Global.getY(1024 - 128 - 256 * row));
	}
	/**********************************************************/
	/** Runs on every touch of a tile; the first one starts the run. */
	public void gamestart()
	{
		if (m_bStarted)
			return;
		m_bStarted = true;
		Global.playEffect(R.raw.sndgamestart);
		SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(), R.raw.bg, true);
		// From here onTimer gets the elapsed seconds each frame, so all timing counts from the
		// first touch, not from when the scene appears.
		schedule("onTimer");
	}
	/**********************************************************/
	public void onTimer(float dt)
	{
		m_fTime += dt;
		m_fStepTime += dt;
		updateLabel();
		// Survival fails once a single step takes longer than its limit; distance ends in success
		// at 30 seconds. Time mode has no limit here and ends only in touchBlackProc.
		if (Global.g_iGameMode == 0 && m_fStepTime > stepLimit())
			endGame(false);
		else if (Global.g_iGameMode == 2 && m_fTime >= DISTANCE_MODE_SECONDS)
			endGame(true);
	}
	/**********************************************************/
	/** Survival: the seconds allowed for the next step, from 2 down to 0.5 as the steps grow. */
	float stepLimit()
	{
		// Example: after 10 steps the limit is 2.0 - 0.5 = 1.5 seconds; from step 30 on it stays
		// at 0.5.
		return Math.max(0.5f, 2.0f - m_iStep * 0.05f);
	}
	/**********************************************************/
	void updateLabel()
	{
		// Time mode shows the elapsed seconds with two decimals, such as 2.45; the other modes
		// show the step count.
		m_lInfo.setString(Global.g_iGameMode == 1 ? String.format("%.2f", m_fTime) : String.valueOf(m_iStep));
	}
	/**********************************************************/
	public void touchRedProc(BlackSprite sprite)
	{
		// A stepped tile: nothing happens.
	}
	/**********************************************************/
	public void touchBlackProc(BlackSprite sprite)
	{
		// The column of the touched tile within the next row, or -1 when it sits in another row.
		int col = Arrays.asList(m_aRows.get(m_iNextRow)).indexOf(sprite);
		// After the end, and for a black tile of a higher row, nothing happens.
		if (m_bEnded || col < 0)
			return;
		// The sound is picked before the count rises: the first step plays sndstep0, the eighth
		// sndstep7, the ninth sndstep0 again.
		Global.playEffect(STEP_SOUNDS[m_iStep % STEP_SOUNDS.length]);
		m_iStep++;
		m_fStepTime = 0;
		// Visible Trace on leaves a red tile of type 0, whose touch does nothing; off leaves a
		// white tile of type 2.
		int trace = Global.g_bToggleCheck ? 0 : 2;
		// The new sprite takes the stepped tile's slot and position before the old one is removed,
		// so the row array never keeps a node that has left the scene.
		m_aRows.get(m_iNextRow)[col] = BlackSprite.sprite(TILE_IMAGES[trace], trace, sprite.getPosition(), this, 1);
		sprite.removeFromParentAndCleanup(true);
		// The first step keeps row 0 in view as the stepped row and moves on to row 1. Every later
		// step scrolls, which puts the row just stepped at index 0 and the next row again at index
		// 1.
		if (m_iNextRow == 0)
			m_iNextRow = 1;
		else
			moveDown();
		updateLabel();
		// Checked after the step is counted, so the fiftieth step itself ends the run.
		if (Global.g_iGameMode == 1 && m_iStep >= TIME_MODE_STEPS)
			endGame(true);
	}
	/**********************************************************/
	/** The bottom row leaves, the others move down one row, and a new row comes in on top. */
	void moveDown()
	{
		// The previous stepped row leaves both the list and the scene before the remaining rows
		// are placed by their new indices.
		for (BlackSprite tile : m_aRows.remove(0))
			tile.removeFromParentAndCleanup(true);
		for (int row = 0; row < m_aRows.size(); row++)
			for (int col = 0; col < COLUMNS; col++)
				m_aRows.get(row)[col].setPosition(cellPosition(row, col));
		addRow();
	}
	/**********************************************************/
	public void touchWhiteProc(BlackSprite sprite)
	{
		if (m_bEnded)
			return;
		Global.playEffect(R.raw.sndincorrect);
		endGame(false);
	}
	/**********************************************************/
	void endGame(boolean bSuccess)
	{
		// m_bEnded is set first so touches during the one-second delay are ignored, and
		// unscheduling stops onTimer from calling endGame again.
		m_bEnded = true;
		unscheduleAllSelectors();
		SoundEngine.sharedEngine().stopSound();
		Global.g_bGameSuccess = bSuccess;
		// For the score set just below: a time run won in 2.45 s stores 2450, a survival run that
		// fails after 3 steps stores 3, and a failed distance run stores 0.
		Global.g_bGameEnd = true;
		// The run's score for its mode's leaderboard (FirstActivity): the steps, or a time run's
		// milliseconds; like the end screen's table, a failed time or distance run has none.
		Global.g_DistanceScore = !bSuccess && Global.g_iGameMode != 0 ? 0
				: Global.g_iGameMode == 1 ? Math.round(m_fTime * 1000) : m_iStep;
		Global.playEffect(bSuccess ? R.raw.sndwin : m_random.nextBoolean() ? R.raw.sndlaugh0 : R.raw.sndlaugh1);
		// The hand-over to the end screen runs as an action, separate from the onTimer schedule
		// just removed.
		runAction(CCSequence.actions(CCDelayTime.action(1.0f), CCCallFuncN.action(this, "callEnd")));
	}
	/**********************************************************/
	public void callEnd(Object sender)
	{
		CCScene scene = CCScene.node();
		GameEndLayer endLayer = new GameEndLayer();
		scene.addChild(endLayer);
		CCDirector.sharedDirector().replaceScene(scene);
		// Each mode gives the end layer its own score: steps for survival and distance, seconds
		// for time.
		if (Global.g_iGameMode == 0)
			endLayer.setSurvivalScore(m_iStep);
		else if (Global.g_iGameMode == 1)
			endLayer.setTimeScore(m_fTime);
		else
			endLayer.setDistanceScore(m_iStep);
	}
	/**********************************************************/
	/** The activity's pause and the back key's stop dialog pause the run and its music. */
	public void onPause()
	{
		pauseSchedulerAndActions();
		SoundEngine.sharedEngine().pauseSound();
	}
	/**********************************************************/
	public void onResume()
	{
		resumeSchedulerAndActions();
		SoundEngine.sharedEngine().resumeSound();
	}
	/**********************************************************/
	@Override
	public void onExit()
	{
		// Leaving the scene stops the actions, the timer and the music and releases the tiles, so
		// neither a pending callEnd nor onTimer fires for a scene no longer shown.
		stopAllActions();
		unscheduleAllSelectors();
		removeAllChildren(true);
		SoundEngine.sharedEngine().stopSound();
		super.onExit();
	}
}
