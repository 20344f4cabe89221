// Stand-in for the cocos2d engine's CCMenu: takes touches before every other delegate; a touch
// that begins and ends on a visible, enabled item activates it.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCMenu extends CCLayer {
	private CCMenuItem selectedItem;

	public static CCMenu menu(CCMenuItem... items) {
		CCMenu menu = new CCMenu();
		for (CCMenuItem item : items)
			menu.addChild(item);
		menu.setIsTouchEnabled(true);
		// The engine's menu starts centred on screen, while this one stays at (0, 0).
		return menu;
	}

	@Override
	protected void registerWithTouchDispatcher() {
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, Integer.MIN_VALUE, true);
	}

	private CCMenuItem itemForTouch(MotionEvent event) {
		CGPoint touch = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		for (int i = getChildren().size() - 1; i >= 0; i--) {
			CCNode child = getChildren().get(i);
			if (!(child instanceof CCMenuItem) || !child.getVisible() || !((CCMenuItem) child).isEnabled())
				continue;
			CGPoint p = child.convertToNodeSpace(touch);
			CGSize size = child.getContentSize();
			if (p.x >= 0 && p.y >= 0 && p.x <= size.width && p.y <= size.height)
				return (CCMenuItem) child;
		}
		return null;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		if (!getVisible())
			return false;
		selectedItem = itemForTouch(event);
		if (selectedItem == null)
			return false;
		selectedItem.selected();
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		// Unlike the engine, moves never change the selection, and the item activates only if the
		// touch ends over it.
		CCMenuItem item = selectedItem;
		selectedItem = null;
		if (item != null) {
			item.unselected();
			if (itemForTouch(event) == item)
				item.activate();
		}
		return true;
	}

	@Override
	public boolean ccTouchesCancelled(MotionEvent event) {
		if (selectedItem != null)
			selectedItem.unselected();
		selectedItem = null;
		return true;
	}
}
