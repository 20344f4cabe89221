// Stand-in for the cocos2d engine's CCSprite: a node sized by its image in assets, drawn nowhere.
package org.cocos2d.nodes;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCSprite extends CCNode {
	private final String imagePath;

	public static CCSprite sprite(String filepath) {
		return new CCSprite(filepath);
	}

	public CCSprite(String filepath) {
		imagePath = filepath;
		setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
		setContentSize(CCTextureCache.sharedTextureCache().addImage(filepath));
	}

	public CGRect getTextureRect() {
		CGSize size = getContentSize();
		return CGRect.make(0, 0, size.width, size.height);
	}

	@Override
	public String toString() {
		return imagePath;
	}
}
