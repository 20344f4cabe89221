/*
 * A tappable tile sprite. On creation it places itself on a parent. It registers for touches only
 * while on stage. When a touch lands inside its texture, it starts the game and hands itself to
 * the game-layer handler chosen by nTileType.
 */
package com.org.polaricejump;

import android.view.MotionEvent;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.protocols.CCTouchDelegateProtocol;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class BlackSprite extends CCSprite implements CCTouchDelegateProtocol {
	public CGPoint position;
	public int tagNum;
	public int nTileType;

	public static BlackSprite sprite(String filename, int nType,
			CGPoint position, CCNode parent, int zOrder) {
		return new BlackSprite(filename, nType, position, parent, zOrder);
	}

	public BlackSprite(String filename, int nType, CGPoint position,
			CCNode parent, int zOrder) {
		super(filename);
		nTileType = nType;
		setPosition(position);
		Global.setScale(this, 0);
		parent.addChild(this, zOrder);
	}

	@Override
	public void onEnter() {
		// Priority 0 with swallowing: once ccTouchesBegan returns true, no other targeted delegate
		// receives that touch. The removal in onExit keeps the dispatcher from holding a detached
		// tile.
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, 0, true);
		super.onEnter();
	}

	@Override
	public void onExit() {
		CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
		super.onExit();
	}

	private boolean containsTouchLocation(MotionEvent event) {
		CGPoint touchPoint = convertTouchToNodeSpaceAR(event);
		return CGRect.containsPoint(rect(), touchPoint);
	}

	/**
	 * Texture bounds in the anchor-relative space that convertTouchToNodeSpaceAR uses. For
	 * example, width 100 and anchor x 0.5 give x from -50 to 50.
	 */
	private CGRect rect() {
		return CGRect.make(-getTextureRect().size.width * getAnchorPoint().x,
				-getTextureRect().size.height * getAnchorPoint().y,
				getTextureRect().size.width, getTextureRect().size.height);
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Returning false lets the touch reach other delegates on the dispatcher's list.
		if (!containsTouchLocation(event))
			return false;
		GameScene.sharedGameLayer().gamestart();
		// 0:red, 1 : black, otherwise: white
		if (nTileType == 0)
			GameScene.sharedGameLayer().touchRedProc(this);
		else if (nTileType == 1)
			GameScene.sharedGameLayer().touchBlackProc(this);
		else
			GameScene.sharedGameLayer().touchWhiteProc(this);
		return true;
	}

	@Override
	public boolean ccTouchesCancelled(MotionEvent event) {
		return false;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}
}
