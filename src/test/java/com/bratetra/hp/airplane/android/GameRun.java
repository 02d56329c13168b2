package com.bratetra.hp.airplane.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.badlogic.gdx.Gdx;
import com.bratetra.hp.airplane.AirplaneGame;
import com.ralrivel.adserver.AdServer;
import com.ralrivel.commsdk.model.CommonPre;
import com.ralrivel.commsdk.service.DrawableLoader;
import com.ralrivel.commsdk.ui.CommonStartActivity;
import com.ralrivel.commsdk.ui.PushManager;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * Drives the game under Robolectric. The engine stand-in posts render() every 33 ms on the main
 * looper, so frames(ms) advances the looper's clock by that much (each frame also sleeps ~32 ms of
 * real time in AirplaneGame.render). The game's System.currentTimeMillis is real time unless the test
 * has @Config(instrumentedPackages = "com.bratetra.hp.airplane"). Input goes in as MotionEvents/KeyEvents through the activity's
 * window to the game view, as on a device.
 */
final class GameRun {
	private GameRun() {
	}

	/** Starts the ad server stand-in, points RU_SERVER at path on it and drops the SDK singletons of earlier runs. */
	static HttpServer startAdServer(String path) throws Exception {
		for (Class<?> c : new Class<?>[] {CommonPre.class, PushManager.class, DrawableLoader.class}) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		HttpServer server = AdServer.start(0, new File("stubs/com/ralrivel/adserver"));
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
				.putString("RU_SERVER", "http://127.0.0.1:" + server.getAddress().getPort() + path);
		return server;
	}

	/** Launches the app as Android does: the launcher CommonStartActivity, then what it starts as it closes (RU_MAIN, PlayGame). */
	static PlayGame launch() throws Exception {
		ActivityController<CommonStartActivity> start = Robolectric.buildActivity(CommonStartActivity.class).setup();
		while (!start.get().isFinishing()) frames(100);
		start.pause().stop().destroy();
		Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return (PlayGame) Robolectric.buildActivity(Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main).setup().get();
	}

	static void frames(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The screen the game shows now (AirplaneGame.screen of the listener the engine runs). */
	static Object screen() throws Exception {
		Field listener = Gdx.graphics.getClass().getDeclaredField("listener");
		return get(AirplaneGame.class.getDeclaredField("screen"), get(listener, Gdx.graphics));
	}

	private static Object get(Field field, Object of) throws Exception {
		field.setAccessible(true);
		return field.get(of);
	}

	/** A tap at the point (x, y) of the game's 480x800 stage (y up), then one frame. */
	static void tap(Activity activity, float x, float y) {
		float sx = x * Gdx.graphics.getWidth() / 480, sy = Gdx.graphics.getHeight() * (1 - y / 800);
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, sx, sy, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, sx, sy, 0));
		frames(33);
	}

	/** A drag from (x0, y0) to (x1, y1) of the 480x800 stage in steps moves, a frame after each, then the release. */
	static void drag(Activity activity, float x0, float y0, float x1, float y1, int steps) {
		long now = SystemClock.uptimeMillis();
		for (int i = 0; i <= steps + 1; i++) {
			float t = Math.min(i, steps) / (float) steps, x = x0 + (x1 - x0) * t, y = y0 + (y1 - y0) * t;
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i > steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * Gdx.graphics.getWidth() / 480, Gdx.graphics.getHeight() * (1 - y / 800), 0));
			frames(33);
		}
	}

	/** The accelerometer reads (x, y, 0) from now on, as the engine's sensor listener is told. */
	static void tilt(Activity activity, float x, float y) {
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE))
				.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] {x, y, 0}).build());
	}

	/** Presses and releases a key, then one frame. */
	static void key(Activity activity, int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frames(33);
	}

	/** The file of the music AudioHelper plays now (the engine stand-in keeps it), or null when none plays. */
	static String music() throws Exception {
		Object music = get(com.bratetra.hp.airplane.audio.AudioHelper.class.getDeclaredField("music"), null);
		if (music == null || !(boolean) get(music.getClass().getDeclaredField("playing"), music)) return null;
		return ((com.badlogic.gdx.files.FileHandle) get(music.getClass().getDeclaredField("file"), music)).path();
	}
}
