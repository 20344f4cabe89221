// Stand-in for the cocos2d engine's texture cache: keeps the size of each image read from assets
// (no textures are made, since nothing is drawn).
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.cocos2d.types.CGSize;

public class CCTextureCache {
	private static final CCTextureCache _sharedTextureCache = new CCTextureCache();
	private final HashMap<String, CGSize> sizes = new HashMap<String, CGSize>();

	public static CCTextureCache sharedTextureCache() {
		return _sharedTextureCache;
	}

	/** The size of assets/path; a missing or unreadable image throws. */
	public CGSize addImage(String path) {
		// Unlike the engine's cache, which hands back a CCTexture2D, this one returns only a
		// CGSize, read once from the image bounds and then reused.
		CGSize size = sizes.get(path);
		if (size != null)
			return size;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new RuntimeException("no image " + path, e);
		}
		if (options.outWidth <= 0)
			throw new RuntimeException("unreadable image " + path);
		size = CGSize.make(options.outWidth, options.outHeight);
		sizes.put(path, size);
		return size;
	}

	public void removeAllTextures() {
		sizes.clear();
	}
}
