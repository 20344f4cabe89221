/*
 * Mode selection screen. The constructor draws a background, a title and four buttons that slide
 * in from off screen one after another. Picking survival, time or distance stores 0, 1 or 2 in
 * Global.g_iGameMode, then swaps to a new IntroScene, so the mode is already set when that scene
 * is built. The menu button goes back to MainScene.
 */
package com.org.polaricejump;

import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class ChooseScene extends CCLayer {
	private static ChooseScene _sharedGameLayer = null;
	CCMenuItemImage m_mSurvival;
	CCMenuItemImage m_mTime;
	CCMenuItemImage m_mDistance;
	CCMenuItemImage m_mMenu;
	CCMenuItemImage m_mPlay;
	CCMenu menu;

	public static ChooseScene sharedGameLayer() {
		return _sharedGameLayer;
	}

	public ChooseScene() {
		Global.g_curGameScene = 1;

		setIsTouchEnabled(true);

		// sharedGameLayer returns whichever instance was built last; onExit does not clear it.
		_sharedGameLayer = this;

		createBackground();
	}

	public void createBackground() {
		Global.newSprite("main_bg", Global.G_SWIDTH / 2, Global.G_SHEIGHT / 2,
				this, -1, 0);

		Global.newLabel("SELECT GAME MODE!", "go3v2.ttf", 48,
				ccColor3B.ccc3(0, 0, 0), Global.G_SWIDTH / 2,
				Global.getY(300), this, 12, 2);

		// Each string matches the name of one of the onClick handlers below.
		m_mSurvival = Global.newButton("survival", Global.G_SWIDTH / 2,
				Global.getY(550), this, "onClickSurvival", false, 2);
		m_mTime = Global.newButton("time", Global.G_SWIDTH / 2,
				Global.getY(650), this, "onClickTime", false, 2);
		m_mDistance = Global.newButton("distance", Global.G_SWIDTH / 2,
				Global.getY(750), this, "onClickDistance", false, 2);
		m_mMenu = Global.newButton("menu", Global.G_SWIDTH / 2,
				Global.getY(850), this, "onClickMenu", false, 2);

		menu = CCMenu.menu(m_mSurvival, m_mTime, m_mDistance, m_mMenu);
		// Zeroing the menu's position makes each item's position a plain layer coordinate rather
		// than an offset from the menu's own centre.
		menu.setPosition(CGPoint.ccp(0, 0));
		addChild(menu, 10);

		// Buttons are parked at twice the screen width, past the right edge. Each then slides back
		// to the centre column in 0.5 s. The 0.2 s steps in delay stagger them, so the last one
		// arrives 1.1 s in.
		m_mSurvival.setPosition(CGPoint.ccp(Global.G_SWIDTH * 2,
				Global.getY(550)));
		m_mTime.setPosition(CGPoint.ccp(Global.G_SWIDTH * 2, Global.getY(650)));
		m_mDistance.setPosition(CGPoint.ccp(Global.G_SWIDTH * 2,
				Global.getY(750)));
		m_mMenu.setPosition(CGPoint.ccp(Global.G_SWIDTH * 2, Global.getY(850)));

		m_mSurvival.runAction(CCSequence.actions(CCDelayTime.action(0),
				CCMoveTo.action(0.5f, CGPoint.ccp(
						Global.G_SWIDTH / 2, Global.getY(550)))));
		m_mTime.runAction(CCSequence.actions(CCDelayTime.action(0.2f),
				CCMoveTo.action(0.5f, CGPoint.ccp(
						Global.G_SWIDTH / 2, Global.getY(650)))));
		m_mDistance.runAction(CCSequence.actions(CCDelayTime.action(0.4f),
				CCMoveTo.action(0.5f, CGPoint.ccp(
						Global.G_SWIDTH / 2, Global.getY(750)))));
		m_mMenu.runAction(CCSequence.actions(CCDelayTime.action(0.6f),
				CCMoveTo.action(0.5f, CGPoint.ccp(
						Global.G_SWIDTH / 2, Global.getY(850)))));

	}

	public void onClickSurvival(Object sender) {
		Global.g_iGameMode = 0;
		CCScene introScene = CCScene.node();
		IntroScene introLayer = new IntroScene();
		introScene.addChild(introLayer);
		CCDirector.sharedDirector().replaceScene(introScene);
	}

	public void onClickTime(Object sender) {
		Global.g_iGameMode = 1;
		CCScene introScene = CCScene.node();
		IntroScene introLayer = new IntroScene();
		introScene.addChild(introLayer);
		CCDirector.sharedDirector().replaceScene(introScene);
	}

	public void onClickDistance(Object sender) {
		Global.g_iGameMode = 2;
		CCScene introScene = CCScene.node();
		IntroScene introLayer = new IntroScene();
		introScene.addChild(introLayer);
		CCDirector.sharedDirector().replaceScene(introScene);
	}

	public void onClickMenu(Object sender) {
		CCScene mainScene = CCScene.node();
		MainScene mainLayer = new MainScene();
		mainScene.addChild(mainLayer);
		CCDirector.sharedDirector().replaceScene(mainScene);
	}

	@Override
	public void onExit() {
		// Actions and scheduled selectors are stopped and children removed with cleanup before the
		// base exit runs, so no slide-in keeps running after the scene is replaced.
		stopAllActions();
		unscheduleAllSelectors();
		removeAllChildren(true);
		super.onExit();
	}
}
