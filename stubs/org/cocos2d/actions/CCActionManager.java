// Stand-in for the cocos2d engine's action manager. Actions live on their nodes here, so removing
// them all stops the actions of every node in the running scene.
package org.cocos2d.actions;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCActionManager {
	private static final CCActionManager _sharedManager = new CCActionManager();

	public static CCActionManager sharedManager() {
		return _sharedManager;
	}

	public void removeAllActions() {
		// Nodes outside the running scene keep their actions here, unlike the engine.
		removeAllActions(CCDirector.sharedDirector().getRunningScene());
	}

	private void removeAllActions(CCNode node) {
		if (node == null)
			return;
		node.stopAllActions();
		for (CCNode child : node.getChildren())
			removeAllActions(child);
	}
}
