// Stand-in for the cocos2d engine's actions: a timed change of a node, stepped each frame by the
// node's tick until it is done.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
	protected CCNode target;
	protected final float duration;
	private float elapsed;

	protected CCAction(float duration) {
		this.duration = duration;
	}

	public void start(CCNode aTarget) {
		target = aTarget;
		elapsed = 0;
	}

	public void step(float dt) {
		elapsed += dt;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
	}

	public boolean isDone() {
		return elapsed >= duration;
	}

	/** t runs from 0 to 1 over the duration. */
	protected abstract void update(float t);
}
