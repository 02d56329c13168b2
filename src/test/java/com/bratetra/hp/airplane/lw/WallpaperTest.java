/*
 * Starts the live wallpaper service, runs its engine through create and visibility, and checks
 * that a touch raises ripples on the scene's height grid that then die away. Time moves forward by
 * idling the main looper, which runs the engine's frames. The scene is read by reflection from the
 * engine's private listener field. The helpers read the largest height near a point and send touch
 * events.
 */
package com.bratetra.hp.airplane.lw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import com.badlogic.gdx.Gdx;
import com.eightbitmage.gdxlw.LibdgxWallpaperService;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /** The largest drawn ripple height within r cells of (cx, cz). */
    private static float height(RippleScene scene, float cx, float cz, int r) {
        // Heights can be negative, so their absolute values are compared, and a grid that is
        // completely flat reports 0.
        float max = 0;
        // The window is clamped to grid indices 0 to 50, so cx 48 with r 3 covers columns 45 to
        // 50.
        for (int x = Math.max(0, (int) cx - r); x <= Math.min(50, cx + r); x++)
            for (int z = Math.max(0, (int) cz - r); z <= Math.min(50, cz + r); z++)
                max = Math.max(max, Math.abs(scene.displayHeights[x][z]));
        return max;
    }

    private static void touch(Wallpaper.WallpaperEngine engine, int action, float x, float y) {
        // The down time and the event time are the same, as they are for a fresh touch.
        long now = SystemClock.uptimeMillis();
        engine.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void touchDropsRippleThatCalmsDown() throws Exception {
        Wallpaper service = Robolectric.buildService(Wallpaper.class).create().get();
        Wallpaper.WallpaperEngine engine = (Wallpaper.WallpaperEngine) service.onCreateEngine();
        // Creates the engine and then makes it visible, the order the system uses before a
        // wallpaper draws.
        engine.onCreate(engine.getSurfaceHolder());
        engine.onVisibilityChanged(true);
        // the scene the engine was handed with setWallpaperListener
        Field listener = LibdgxWallpaperService.LibdgxWallpaperEngine.class.getDeclaredField("listener");
        listener.setAccessible(true);
        RippleScene scene = (RippleScene) listener.get(engine);
        // After 1.1 s of frames with no touch, the whole grid, 25 cells around its centre, has to
        // be flat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(0, height(scene, 25, 25, 25), 0);

        // Touches the centre of the screen, so the drop falls in the middle of the grid.
        float x = Gdx.graphics.getWidth() / 2f, y = Gdx.graphics.getHeight() / 2f;
        touch(engine, MotionEvent.ACTION_DOWN, x, y);
        // A small move between down and up makes a complete gesture.
        touch(engine, MotionEvent.ACTION_MOVE, x + 4, y);
        touch(engine, MotionEvent.ACTION_UP, x + 4, y);
        assertEquals(25, scene.touchPoint.y, 0.5); // the screen's middle row is the grid's, under the camera
        // Measured 0.2 s after the touch, within 3 cells of the touch point, where the ripple is
        // still high.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        float ripple = height(scene, scene.touchPoint.x, scene.touchPoint.y, 3);
        // Ten seconds later the damping has to bring the same area below 0.01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        float calm = height(scene, scene.touchPoint.x, scene.touchPoint.y, 3);
        System.out.printf("Wallpaper: %d frames a second; ripple height near the touch at (%.1f, %.1f): %.2f after 0.2 s, %.5f after 10 s%n",
                Gdx.graphics.getFramesPerSecond(), scene.touchPoint.x, scene.touchPoint.y, ripple, calm);
        assertTrue(ripple > 1);
        assertTrue(calm < 0.01f);
        // Hides the engine and then destroys it, which ends its lifecycle.
        engine.onVisibilityChanged(false);
        engine.onDestroy();
    }
}
