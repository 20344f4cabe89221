// Stand-in for the cocos2d engine's CCLayer: a node that, with touches enabled, takes part in
// CCTouchDispatcher while it runs (after every other delegate, taking no touch itself).
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.protocols.CCTouchDelegateProtocol;

public class CCLayer extends CCNode implements CCTouchDelegateProtocol {
	private boolean isTouchEnabled;

	public void setIsTouchEnabled(boolean enabled) {
		isTouchEnabled = enabled;
		if (isRunning() && enabled)
			registerWithTouchDispatcher();
		else
			CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
	}

	protected void registerWithTouchDispatcher() {
		// Unlike the engine's standard delegate at priority 0, this targeted entry gets later
		// phases only if began returned true.
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, Integer.MAX_VALUE, false);
	}

	@Override
	public void onEnter() {
		if (isTouchEnabled)
			registerWithTouchDispatcher();
		super.onEnter();
	}

	@Override
	public void onExit() {
		CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
		super.onExit();
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesCancelled(MotionEvent event) {
		return false;
	}
}
