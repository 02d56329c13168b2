/*
 * Android live wallpaper service whose engine creates a RippleScene, registers it as the wallpaper
 * listener and starts the libgdx application with it.
 */
package com.bratetra.hp.airplane.lw;

import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.livewallpaper.AndroidApplicationLW;
import com.eightbitmage.gdxlw.LibdgxWallpaperService;

public class Wallpaper extends LibdgxWallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine(this);
    }

    public final class WallpaperEngine extends LibdgxWallpaperEngine {

        public WallpaperEngine(final LibdgxWallpaperService service) {
            super(service);
            // Without this Android does not deliver touches to the engine's onTouchEvent.
            this.setTouchEventsEnabled(true);
        }

        @Override
        protected void initialize(final AndroidApplicationLW app) {
            final RippleScene scene = new RippleScene();
            setWallpaperListener(scene);
            app.initialize(scene, false);
        }


        @Override
        public void onTouchEvent(final MotionEvent event) {
            super.onTouchEvent(event);

            final MotionEvent me = MotionEvent.obtain(event);
            switch (me.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_MOVE:
                    break;
            }
        }
    }
}
