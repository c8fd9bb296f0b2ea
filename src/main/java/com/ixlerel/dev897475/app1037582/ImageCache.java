/*
 * Keeps one process-wide LRU of asset images, keyed by asset path. A miss returns null at once and
 * queues the decode on a single background thread; the result is then cached and handed to the
 * caller's callback through the main looper. Callers therefore show nothing or a placeholder on
 * null and rely on the callback to set the image later.
 */
package com.ixlerel.dev897475.app1037582;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One cache per app of images decoded from the assets: the gallery's thumbnails and the viewer's
 * photos. Images not yet cached are decoded in the background.
 */
public final class ImageCache {

	private static ImageCache instance;

	private final Context appContext;
	/**
	 * A single thread, so decodes run one at a time in the order they were requested.
	 */
	private final Executor decoder = Executors.newSingleThreadExecutor();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	// Sized in kilobytes, an eighth of the memory the app may use.
	private final LruCache<String, BitmapDrawable> cache =
			new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
				@Override
				protected int sizeOf(String key, BitmapDrawable value) {
					// Counted in kilobytes to match the capacity, plus one so that even a tiny
					// bitmap counts. A 256x256 ARGB_8888 bitmap is 262144 bytes, so it counts as
					// 256 + 1 = 257.
					return value.getBitmap().getByteCount() / 1024 + 1;
				}
			};

	private ImageCache(Context appContext) {
		this.appContext = appContext;
	}

	public static synchronized ImageCache getInstance(Context context) {
		Context app = context.getApplicationContext();
		// A different application context, such as a new Application, gets a fresh and empty
		// cache.
		if (instance == null || instance.appContext != app) {
			instance = new ImageCache(app);
		}
		return instance;
	}

	/**
	 * @return the cached image of the asset, or null after starting its decode; the decoded image
	 * is cached and handed to the callback on the main thread.
	 */
	public BitmapDrawable loadBitmap(final String assetPath, final ThumbnailLoadCallback callback) {
		BitmapDrawable cached = cache.get(assetPath);
		if (cached != null) {
			return cached;
		}
		decoder.execute(new Runnable() {
			@Override
			public void run() {
				final BitmapDrawable drawable = decode(assetPath);
				// A missing or undecodable asset caches nothing, and its callback never runs.
				if (drawable == null) {
					return;
				}
				cache.put(assetPath, drawable);
				// The callback touches views, so it is posted to the main thread rather than run
				// on the decoder thread.
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.onImageLoaded(drawable);
					}
				});
			}
		});
		return null;
	}

	private BitmapDrawable decode(String assetPath) {
		// try-with-resources closes the asset stream whether the decode succeeds or fails.
		try (InputStream in = appContext.getAssets().open(assetPath)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			return bitmap != null ? new BitmapDrawable(appContext.getResources(), bitmap) : null;
		} catch (IOException e) {
			return null;
		}
	}
}
