// Stand-in for the cocos2d engine's CCNode: a real node tree with running state, position, scale
// and anchor, and the actions and scheduled selectors that CCDirector ticks. It draws nothing.
package org.cocos2d.nodes;

import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCNode {
	private CCNode parent;
	private final ArrayList<CCNode> children = new ArrayList<CCNode>();
	private int zOrder;
	private CGPoint position_ = CGPoint.ccp(0, 0);
	private float scaleX = 1, scaleY = 1;
	private CGPoint anchorPoint = CGPoint.ccp(0, 0);
	private CGSize contentSize = CGSize.make(0, 0);
	private boolean visible = true, isRunning, paused;
	private final ArrayList<CCAction> actions = new ArrayList<CCAction>();
	// selector name -> { interval, time since the last call }
	private final LinkedHashMap<String, float[]> schedules = new LinkedHashMap<String, float[]>();

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	public void addChild(CCNode child, int z) {
		// There is no check that the child has no parent yet, while the engine asserts that a
		// child is not added twice.
		child.zOrder = z;
		int i = 0;
		while (i < children.size() && children.get(i).zOrder <= z)
			i++;
		children.add(i, child);
		child.parent = this;
		if (isRunning)
			child.onEnter();
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (!children.remove(child))
			return;
		if (child.isRunning)
			child.onExit();
		if (cleanup)
			child.cleanup();
		child.parent = null;
	}

	public void removeAllChildren(boolean cleanup) {
		for (CCNode child : new ArrayList<CCNode>(children))
			removeChild(child, cleanup);
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null)
			parent.removeChild(this, cleanup);
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public void onEnter() {
		isRunning = true;
		for (CCNode child : new ArrayList<CCNode>(children))
			child.onEnter();
	}

	public void onExit() {
		for (CCNode child : new ArrayList<CCNode>(children))
			child.onExit();
		isRunning = false;
	}

	public boolean isRunning() {
		return isRunning;
	}

	public void cleanup() {
		stopAllActions();
		unscheduleAllSelectors();
		for (CCNode child : children)
			child.cleanup();
	}

	public void setPosition(CGPoint position) {
		position_ = CGPoint.ccp(position.x, position.y);
	}

	public CGPoint getPosition() {
		return position_;
	}

	public void setScale(float scale) {
		scaleX = scaleY = scale;
	}

	public void setScaleX(float scale) {
		scaleX = scale;
	}

	public void setScaleY(float scale) {
		scaleY = scale;
	}

	public void setAnchorPoint(CGPoint anchor) {
		anchorPoint = anchor;
	}

	public CGPoint getAnchorPoint() {
		return anchorPoint;
	}

	public void setContentSize(CGSize size) {
		contentSize = size;
	}

	public CGSize getContentSize() {
		return contentSize;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisible() {
		return visible;
	}

	public CCAction runAction(CCAction action) {
		action.start(this);
		actions.add(action);
		return action;
	}

	public void stopAllActions() {
		actions.clear();
	}

	public void schedule(String selector) {
		schedule(selector, 0);
	}

	/** Calls the public method named selector, taking a float (the time since its last call). */
	public void schedule(String selector, float interval) {
		schedules.put(selector, new float[] { interval, 0 });
	}

	public void unscheduleAllSelectors() {
		schedules.clear();
	}

	public void pauseSchedulerAndActions() {
		paused = true;
	}

	public void resumeSchedulerAndActions() {
		paused = false;
	}

	/** One frame of this running subtree: its actions, then its schedules, then its children. */
	void tick(float dt) {
		// A paused node's whole subtree stops here, while the engine's pauseSchedulerAndActions
		// pauses only that node.
		if (!isRunning || paused)
			return;
		for (CCAction action : new ArrayList<CCAction>(actions)) {
			if (!actions.contains(action))
				continue;
			action.step(dt);
			if (action.isDone())
				actions.remove(action);
		}
		for (Map.Entry<String, float[]> entry : new ArrayList<Map.Entry<String, float[]>>(schedules.entrySet())) {
			float[] timer = entry.getValue();
			if (schedules.get(entry.getKey()) != timer)
				continue;
			timer[1] += dt;
			if (timer[1] >= timer[0]) {
				float elapsed = timer[1];
				timer[1] = 0;
				performSelector(this, entry.getKey(), elapsed);
			}
		}
		for (CCNode child : new ArrayList<CCNode>(children))
			if (child.parent == this)
				child.tick(dt);
	}

	public CGPoint convertToNodeSpace(CGPoint worldPoint) {
		CGPoint p = parent == null ? worldPoint : parent.convertToNodeSpace(worldPoint);
		return CGPoint.ccp((p.x - position_.x) / scaleX + anchorPoint.x * contentSize.width,
				(p.y - position_.y) / scaleY + anchorPoint.y * contentSize.height);
	}

	public CGPoint convertTouchToNodeSpaceAR(MotionEvent event) {
		CGPoint p = convertToNodeSpace(CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY())));
		return CGPoint.ccp(p.x - anchorPoint.x * contentSize.width, p.y - anchorPoint.y * contentSize.height);
	}

	/** Calls target's public one-argument method named selector, as the engine's selectors are. */
	public static void performSelector(Object target, String selector, Object arg) {
		// Takes the first public one-argument method with this name, whatever its parameter type,
		// while the engine looks a method up by name and exact parameter type.
		for (Method method : target.getClass().getMethods()) {
			if (method.getName().equals(selector) && method.getParameterTypes().length == 1) {
				try {
					method.invoke(target, arg);
				} catch (InvocationTargetException e) {
					if (e.getCause() instanceof RuntimeException)
						throw (RuntimeException) e.getCause();
					if (e.getCause() instanceof Error)
						throw (Error) e.getCause();
					throw new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
				return;
			}
		}
		throw new IllegalArgumentException("no selector " + selector + " in " + target.getClass().getName());
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}
}
