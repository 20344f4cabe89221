// Stand-in for the cocos2d engine's CCDelayTime: waits its duration.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

public class CCDelayTime extends CCAction {
	public static CCDelayTime action(float duration) {
		return new CCDelayTime(duration);
	}

	protected CCDelayTime(float duration) {
		super(duration);
	}

	@Override
	protected void update(float t) {
	}
}
