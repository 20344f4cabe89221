// Stand-in for the cocos2d engine's sprite frame cache. The project loads no sprite sheets, so it
// holds no frames and clearing it has nothing to do.
package org.cocos2d.nodes;

public class CCSpriteFrameCache {
	private static final CCSpriteFrameCache _sharedSpriteFrameCache = new CCSpriteFrameCache();

	public static CCSpriteFrameCache sharedSpriteFrameCache() {
		return _sharedSpriteFrameCache;
	}

	public void removeAllSpriteFrames() {
	}
}
