/*
 * Builds the main menu layer: a background and logo sprite, then a menu with play, scores and rate
 * buttons plus a music toggle, the three buttons sliding in from the right. The constructor
 * registers the layer in Global and a static field. Handlers play a sound, then switch to a
 * ChooseScene, open the leaderboard or the rating prompt through MainActivity, or flip the global
 * mute flag.
 */
package com.org.polaricejump;

import static org.cocos2d.types.CGPoint.ccp;

import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;

public class MainScene extends CCLayer {
	/**
	 * Set by the constructor, so sharedGameLayer returns the most recently built instance, or null
	 * before any is built.
	 */
	private static MainScene _sharedGameLayer = null;

	CCMenuItemImage m_mPlay;
	CCMenuItemImage m_mScore;
	CCMenuItemImage m_mRate;
	CCMenuItemImage m_mMore;
	CCMenuItemImage m_mStart;

	CCMenu menu;

	public MainScene() {
        // Marks the main menu as the current scene (index 0) before anything is built.
        Global.g_curGameScene = 0;
		setIsTouchEnabled( true );
		createBackground();
		Global.g_lMainLayer = this;
		_sharedGameLayer = this;
	}

	public static MainScene sharedGameLayer() {
		return _sharedGameLayer;
	}

	public void createBackground() {
		Global.newSprite("main_bg", Global.G_SWIDTH / 2,
				Global.G_SHEIGHT / 2, this,
				-1, 0);

		Global.newSprite("mgLogoBig", Global.G_SWIDTH / 2,
				Global.getY(350), this,
				1, 2);

		m_mPlay = Global.newButton("play", Global.G_SWIDTH / 2,
				Global.getY(650), this, "onClickStart", false,
				2);
		m_mScore = Global.newButton("scores", Global.G_SWIDTH / 2,
				Global.getY(750), this, "onClickScore", false,
				2);
		m_mRate = Global.newButton("rate", Global.G_SWIDTH / 2,
				Global.getY(850), this, "onClickRate", false,
				2);
		CCMenuItemToggle toggleMusic = Global.newToggleButton("music_on", Global.G_SWIDTH - 60, Global.getY(100), this, "onClickMusic", false, 1);
		toggleMusic.setScale(2.0f);
        
		menu = CCMenu.menu(m_mPlay, m_mScore, m_mRate, toggleMusic);

		// With the menu at the origin, each item's position is in layer coordinates; z 10 keeps
		// the menu above the sprites at -1 and 1.
		menu.setPosition(ccp(0, 0));

		addChild(menu, 10);
		
		// Shows the toggle's second state so it matches a mute setting that is already stored.
		if(Global.g_bMusicMute)
			toggleMusic.setSelectedIndex(1);
		
		// Start the buttons off-screen and slide them in one after another
		m_mPlay.setPosition(ccp(Global.G_SWIDTH * 2, Global.getY(650)));
		m_mScore.setPosition(ccp(Global.G_SWIDTH * 2, Global.getY(750)));
		m_mRate.setPosition(ccp(Global.G_SWIDTH * 2, Global.getY(850)));
		
		// Delays of 0, 0.2 and 0.6 s with 0.5 s moves land Play at 0.5 s, Scores at 0.7 s and Rate
		// at 1.1 s.
		m_mPlay.runAction(CCSequence.actions(CCDelayTime.action(0), CCMoveTo.action(0.5f, ccp(Global.G_SWIDTH / 2, Global.getY(650)))));
		m_mScore.runAction(CCSequence.actions(CCDelayTime.action(0.2f), CCMoveTo.action(0.5f, ccp(Global.G_SWIDTH / 2, Global.getY(750)))));
		m_mRate.runAction(CCSequence.actions(CCDelayTime.action(0.6f), CCMoveTo.action(0.5f, ccp(Global.G_SWIDTH / 2, Global.getY(850)))));

		// A player who has rated (saved by showRateUs) gets no Rate button.
		if(Global.g_bRateus)
			updateRateButton();
	}
	
	public void updateRateButton(){
		// Needs createBackground to have run first, since menu is only assigned there.
		menu.removeChild(m_mRate, true);
	}
	
	public void onClickMusic(Object sender) {
		// The flag is flipped first, so SetVolume receives the new mute state.
		Global.g_bMusicMute = !Global.g_bMusicMute;
		Global.SetVolume(Global.g_bMusicMute);
	}

	public void onClickStart(Object sender) {
		Global.playEffect(R.raw.sndbuttonclass1);
		CCScene scene = CCScene.node();
		scene.addChild(new ChooseScene());
		CCDirector.sharedDirector().replaceScene(scene);
	}
	
	public void onClickScore(Object sender) {
		Global.playEffect(R.raw.sndscores);
		// Switches to the all-scores mode before the leaderboard opens.
		Global.g_bScoreModeAll = true;
		Global.MainActivity.onShowLeaderboard();
	}
	
	public void onClickMoreGames(Object sender) {
		Global.playEffect(R.raw.sndscores);
		((MainActivity)CCDirector.sharedDirector().getActivity()).onShowLeaderboard();
	}

	public void onClickRate(Object sender) {
		Global.playEffect(R.raw.sndbuttonclass1);
		((MainActivity)CCDirector.sharedDirector().getActivity()).showRateUs();
	}
	
	@Override
	public void onExit(){
		// Actions and scheduled selectors are stopped and children removed before the base class
		// handles the exit.
		this.stopAllActions();
		this.unscheduleAllSelectors();
		this.removeAllChildren(true);
		
		super.onExit();
	}
}
