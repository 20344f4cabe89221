// Stand-in for the cocos2d engine's CCCallFuncN: calls its target's selector by name, with the
// node that runs it as the argument.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCCallFuncN extends CCAction {
	private final Object callTarget;
	private final String selector;

	public static CCCallFuncN action(Object target, String selector) {
		return new CCCallFuncN(target, selector);
	}

	protected CCCallFuncN(Object target, String selector) {
		super(0);
		callTarget = target;
		this.selector = selector;
	}

	@Override
	protected void update(float t) {
		CCNode.performSelector(callTarget, selector, target);
	}
}
