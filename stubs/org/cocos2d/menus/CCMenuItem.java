// Stand-in for the cocos2d engine's CCMenuItem: on activation calls its target's selector by name,
// with the item as the sender.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMenuItem extends CCNode {
	private Object target;
	private String selector;
	private boolean isEnabled = true, isSelected;

	protected CCMenuItem(Object target, String selector) {
		this.target = target;
		this.selector = selector;
		setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
	}

	public void activate() {
		if (isEnabled && target != null)
			performSelector(target, selector, this);
	}

	public void setIsEnabled(boolean enabled) {
		isEnabled = enabled;
	}

	public boolean isEnabled() {
		return isEnabled;
	}

	public void selected() {
		isSelected = true;
	}

	public void unselected() {
		isSelected = false;
	}

	public boolean isSelected() {
		return isSelected;
	}
}
