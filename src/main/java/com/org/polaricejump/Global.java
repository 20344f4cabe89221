/*
 * Static state and helpers shared by the activity and every layer: scale factors, the current
 * scene and mode, the run's result, menu settings and the three top-10 score tables. Positions are
 * given on a 768 by 1024 reference and scaled by G_SCALEX and G_SCALEY, with getY flipping the
 * top-down reference into the engine's bottom-up axis. The node factories add each sprite or label
 * to its parent at a z order, while buttons go to the caller for a menu. Settings and scores live
 * in one private preferences file reached through MainActivity.
 */
package com.org.polaricejump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.chartboost.sdk.Chartboost;

import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

/**
 * State shared by the activity and the layers, layout on the 768 by 1024 reference, node
 * factories, saved settings and scores, and sound.
 */
public class Global {
	/**
	 * Screen size and its ratio to the reference; these must be set before any getX, getY or
	 * setScale call, or positions and scales come out as zero.
	 */
	public static float G_SWIDTH, G_SHEIGHT, G_SCALEX, G_SCALEY;

	/** 0 main menu, 1 mode select, 2 intro, 3 game, 4 end screen: MainActivity's back key reads it. */
	public static int g_curGameScene;
	/** 0 survival, 1 time, 2 distance. */
	public static int g_iGameMode;
	/**
	 * Set by GameScene.endGame: whether the run was won, and that it has ended.
	 */
	public static boolean g_bGameSuccess, g_bGameEnd;
	public static boolean g_bToggleCheck, g_bMusicMute, g_bSoundMute, g_bRateus, g_bScoreModeAll;
	/**
	 * g_DistanceScore holds the last run's leaderboard score in any mode, as GameScene.endGame
	 * sets it.
	 */
	public static int g_SurvivalScore, g_DistanceScore;

	public static MainScene g_lMainLayer;
	public static GameEndLayer g_lGameEndLayer;
	public static GameScene g_lGameLayer;
	public static MainActivity MainActivity;
	public static Activity g_Activity;

	/**
	 * One top-10 table per mode; fileInfoLoad writes into them, so they must already be allocated
	 * with at least 10 entries.
	 */
	public static int[] scoreSurvivalArray;
	public static float[] scoreTimeArray;
	public static int[] scoreDistanceArray;

	/**********************************************************/
	public static float getX(float x) {
		// Example: with G_SCALEX 2, reference x 480 becomes 960.
		return x * G_SCALEX;
	}

	/** y counts from the top of the reference screen; the engine's origin is bottom-left. */
	public static float getY(float y) {
		// Example: with G_SHEIGHT 2048 and G_SCALEY 2, reference y 896 becomes 2048 - 1792 = 256,
		// near the bottom.
		return G_SHEIGHT - y * G_SCALEY;
	}

	/** 0 stretches to the screen, 1 scales by the width, 2 by the smaller of width and height. */
	public static void setScale(CCNode node, int scaleType) {
		if (scaleType == 0) {
			node.setScaleX(G_SCALEX);
			node.setScaleY(G_SCALEY);
		} else if (scaleType == 1) {
			node.setScale(G_SCALEX);
		} else {
			// The smaller factor keeps the node's aspect ratio and fits it within both dimensions.
			node.setScale(Math.min(G_SCALEX, G_SCALEY));
		}
	}

	/**********************************************************/
	public static CCSprite newSprite(String name, float x, float y, CCNode parent, int z, int scaleType) {
		// The name comes without its extension; .png is appended here.
		CCSprite sprite = CCSprite.sprite(name + ".png");
		place(sprite, x, y, scaleType);
		parent.addChild(sprite, z);
		return sprite;
	}

	public static CCLabel newLabel(String text, String font, float size, ccColor3B color, float x, float y,
			CCNode parent, int z, int scaleType) {
		CCLabel label = CCLabel.makeLabel(text, font, size);
		label.setColor(color);
		place(label, x, y, scaleType);
		parent.addChild(label, z);
		return label;
	}

	/** A button from <name>.png, pressed <name>_pressed.png; the caller puts it into a CCMenu. */
	public static CCMenuItemImage newButton(String name, float x, float y, Object target, String selector,
			boolean bDisabled, int scaleType) {
		CCMenuItemImage button = CCMenuItemImage.item(name + ".png", name + "_pressed.png", target, selector);
		placeButton(button, x, y, bDisabled, scaleType);
		return button;
	}

	/** Index 0 shows <name>, index 1 the toggled state from <name>_toggled. */
	public static CCMenuItemToggle newToggleButton(String name, float x, float y, Object target, String selector,
			boolean bDisabled, int scaleType) {
		// Both states have a normal and a pressed image, so one name needs four files.
		CCMenuItemToggle toggle = CCMenuItemToggle.item(target, selector,
				CCMenuItemImage.item(name + ".png", name + "_pressed.png"),
				CCMenuItemImage.item(name + "_toggled.png", name + "_toggled_pressed.png"));
		placeButton(toggle, x, y, bDisabled, scaleType);
		return toggle;
	}

	private static void placeButton(CCMenuItem button, float x, float y, boolean bDisabled, int scaleType) {
		place(button, x, y, scaleType);
		// Only the enabled flag changes; a disabled button is placed like any other.
		button.setIsEnabled(!bDisabled);
	}

	private static void place(CCNode node, float x, float y, int scaleType) {
		node.setPosition(CGPoint.ccp(x, y));
		setScale(node, scaleType);
	}

	/**********************************************************/
	// MainActivity is set before LogoLayer calls fileInfoLoad, g_Activity only after.
	private static SharedPreferences preferences() {
		// Every call opens the same named file; keys never written read back as 0 or false through
		// the defaults below.
		return MainActivity.getSharedPreferences("PolarIceJump", Context.MODE_PRIVATE);
	}

	public static int getIntegerForKey(String key) {
		return preferences().getInt(key, 0);
	}

	public static void setIntegerForKey(String key, int value) {
		// apply writes to storage in the background, while reads see the new value at once.
		preferences().edit().putInt(key, value).apply();
	}

	public static float getFloatForKey(String key) {
		return preferences().getFloat(key, 0);
	}

	public static void setFloatForKey(String key, float value) {
		preferences().edit().putFloat(key, value).apply();
	}

	/** Reads the saved flags and the three top-10 tables (SCORE_<mode>_<i>). */
	public static void fileInfoLoad() {
		// Only the music mute, rate and Visible Trace flags are loaded; g_bSoundMute keeps
		// whatever value it has.
		SharedPreferences preferences = preferences();
		g_bMusicMute = preferences.getBoolean("MUSIC_MUTE", false);
		g_bRateus = preferences.getBoolean("RATE_US", false);
		g_bToggleCheck = preferences.getBoolean("TOGGLE_CHECK", false);
		// Ten slots per mode; a slot never saved reads as 0.
		for (int i = 0; i < 10; i++) {
			scoreSurvivalArray[i] = getIntegerForKey("SCORE_0_" + i);
			scoreTimeArray[i] = getFloatForKey("SCORE_1_" + i);
			scoreDistanceArray[i] = getIntegerForKey("SCORE_2_" + i);
		}
	}

	public static void saveGameInfo() {
		// Only the three flags are saved here; scores go through the per-key setters.
		preferences().edit().putBoolean("MUSIC_MUTE", g_bMusicMute).putBoolean("RATE_US", g_bRateus)
				.putBoolean("TOGGLE_CHECK", g_bToggleCheck).apply();
	}

	/**********************************************************/
	public static void playEffect(int resId) {
		// g_bSoundMute gates effects only; background music follows SetVolume.
		if (!g_bSoundMute)
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), resId);
	}

	public static void SetVolume(boolean bMute) {
		// Sets the music volume to silent or full; the effect volume is left as it is.
		SoundEngine.sharedEngine().setSoundVolume(bMute ? 0.0f : 1.0f);
	}

	public static void showAds() {
		Chartboost.sharedChartboost().showInterstitial();
	}
}
