// Stand-in for the cocos2d engine's CCScene: the root node that CCDirector runs.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

public class CCScene extends CCNode {
	public static CCScene node() {
		// Content size stays zero here, while the engine's scene takes the window size.
		return new CCScene();
	}
}
