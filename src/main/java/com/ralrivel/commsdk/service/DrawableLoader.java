package com.ralrivel.commsdk.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads promotion images over HTTP on a worker thread and keeps them in memory, so a URL is
 * fetched once. The callback runs on the main thread with a BitmapDrawable.
 */
public final class DrawableLoader {

	public interface ImageLoadCallback {
		void onDrawableLoaded(Drawable drawable);
	}

	private static DrawableLoader instance;
	private final Context context;
	/**
	 * This map is guarded by its own lock. Only successful fetches are stored, so a URL that
	 * failed is fetched again on the next call.
	 */
	private final Map<String, Drawable> cache = new HashMap<String, Drawable>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	private DrawableLoader(Context context) {
		// The application context is kept, so the singleton holds no activity.
		this.context = context.getApplicationContext();
	}

	/**
	 * Only the first caller's context is used; contexts passed on later calls are ignored.
	 */
	public static synchronized DrawableLoader getInstance(Context context) {
		if (instance == null) {
			instance = new DrawableLoader(context);
		}
		return instance;
	}

	/**
	 * Returns the cached drawable, or null while the image is fetched; the callback then gets it.
	 */
	public Drawable loadDrawableAsync(final String url, final ImageLoadCallback callback) {
		synchronized (cache) {
			if (cache.containsKey(url)) {
				return cache.get(url);
			}
		}
		new Thread(new Runnable() {
			public void run() {
				final Drawable drawable = fetch(url);
				// When the fetch fails or the image does not decode, the callback is never called
				// and the caller keeps the null.
				if (drawable == null) {
					return;
				}
				synchronized (cache) {
					cache.put(url, drawable);
				}
				// Posted to the main looper, so the callback may touch views.
				handler.post(new Runnable() {
					public void run() {
						callback.onDrawableLoaded(drawable);
					}
				});
			}
		}).start();
		return null;
	}

	private Drawable fetch(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
