// Stand-in for the engine's live-wallpaper helper (gdxlw); it draws nothing.
package com.eightbitmage.gdxlw;

import android.app.WallpaperManager;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.livewallpaper.AndroidApplicationLW;

public abstract class LibdgxWallpaperService extends WallpaperService {
	/**
	 * Creates an AndroidApplicationLW and hands it to initialize(app); frames run while
	 * visible; touches, taps and drops are its input.
	 */
	public abstract class LibdgxWallpaperEngine extends Engine {
		private final LibdgxWallpaperService service;
		private AndroidApplicationLW app;
		/** The wallpaper listener given by setWallpaperListener. */
		ApplicationListener listener;

		public LibdgxWallpaperEngine(LibdgxWallpaperService service) {
			this.service = service;
		}

		protected abstract void initialize(AndroidApplicationLW app);

		public void setWallpaperListener(ApplicationListener listener) {
			this.listener = listener;
		}

		@Override
		public void onCreate(SurfaceHolder holder) {
			super.onCreate(holder);
			app = new AndroidApplicationLW(service);
			initialize(app);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			app.graphics.resize(width, height);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) app.graphics.resume();
			else app.graphics.pause();
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			app.graphics.input.touchEvent(event);
		}

		@Override
		public Bundle onCommand(String action, int x, int y, int z, Bundle extras, boolean resultRequested) {
			if (WallpaperManager.COMMAND_TAP.equals(action)) app.graphics.input.tap(x, y, false);
			if (WallpaperManager.COMMAND_DROP.equals(action)) app.graphics.input.tap(x, y, true);
			return null;
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			app.graphics.pause();
			listener.dispose();
		}
	}
}
