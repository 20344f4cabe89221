// Stand-in for the cocos2d engine's CCMenuItemImage: a menu item sized by its normal image, showing
// the selected image while pressed.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCTextureCache;

public class CCMenuItemImage extends CCMenuItem {
	private final String normalImage, selectedImage;

	public static CCMenuItemImage item(String normalImage, String selectedImage) {
		return new CCMenuItemImage(normalImage, selectedImage, null, null);
	}

	public static CCMenuItemImage item(String normalImage, String selectedImage, Object target, String selector) {
		return new CCMenuItemImage(normalImage, selectedImage, target, selector);
	}

	protected CCMenuItemImage(String normalImage, String selectedImage, Object target, String selector) {
		super(target, selector);
		this.normalImage = normalImage;
		this.selectedImage = selectedImage;
		CCTextureCache.sharedTextureCache().addImage(selectedImage);
		setContentSize(CCTextureCache.sharedTextureCache().addImage(normalImage));
	}

	@Override
	public String toString() {
		return isSelected() ? selectedImage : normalImage;
	}
}
