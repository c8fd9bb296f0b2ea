/*
 * Binds an image decoded late to its view only if the view is still waiting for that asset.
 */
package com.ixlerel.dev897475.app1037582;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Sets an image that ImageCache loaded on its view, unless the view has been bound to another
 * image since: the view's tag must still be the asset path.
 */
public final class ThumbnailLoadCallback {

	private final ImageView view;
	private final String assetPath;

	public ThumbnailLoadCallback(ImageView view, String assetPath) {
		this.view = view;
		this.assetPath = assetPath;
	}

	void onImageLoaded(BitmapDrawable drawable) {
		// A recycled view retagged with another path, or one whose tag was cleared after it was
		// filled, fails this check and keeps its image. A match sets the image and clears the tag.
		if (assetPath.equals(view.getTag())) {
			view.setImageDrawable(drawable);
			view.setTag(null);
		}
	}
}
