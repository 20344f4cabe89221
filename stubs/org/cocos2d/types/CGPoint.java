// Stand-in for the cocos2d engine's CGPoint (the engine is not served by any registry).
package org.cocos2d.types;

public class CGPoint {
	public float x, y;

	public CGPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public static CGPoint ccp(float x, float y) {
		return new CGPoint(x, y);
	}

	@Override
	public String toString() {
		return "(" + Math.round(x) + ", " + Math.round(y) + ")";
	}
}
