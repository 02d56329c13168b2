package com.bratetra.hp.airplane.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.bratetra.hp.airplane.AirplaneGame;
import com.bratetra.hp.airplane.DigitLabel;
import com.bratetra.hp.airplane.audio.AudioHelper;
import com.ralrivel.adserver.AdServer;
import com.ralrivel.commsdk.model.CommonPre;
import com.ralrivel.commsdk.service.DrawableLoader;
import com.ralrivel.commsdk.ui.CommonStartActivity;
import com.ralrivel.commsdk.ui.PushManager;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.rules.ExternalResource;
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
public final class GameRun {
	private GameRun() {
	}

	/**
	 * The ad server stand-in through each test, as a @Rule: before it the SDK singletons of earlier runs are dropped, the
	 * server starts and RU_SERVER points at its promo servlet; after it the server stops.
	 */
	public static final class AdServerRule extends ExternalResource {
		private HttpServer server;

		@Override
		protected void before() throws Exception {
			// Static singletons outlive a test in the same JVM. Clearing them lets each test start
			// like a new process.
			for (Class<?> c : new Class<?>[] {CommonPre.class, PushManager.class, DrawableLoader.class}) {
				Field f = c.getDeclaredField("instance");
				f.setAccessible(true);
				f.set(null, null);
			}
			// Port 0 takes any free port; path then reads the actual port from the server.
			server = AdServer.start(0, new File("stubs/com/ralrivel/adserver"));
			// This must come after start, because path needs the server's port.
			path("/wallpaperMarket/PushServlet?action=");
		}

		@Override
		protected void after() {
			server.stop(0);
		}

		/** Points RU_SERVER at path on the server (PushManager.start reads it). */
		public void path(String path) {
			Application app = RuntimeEnvironment.getApplication();
			// This edits the installed package's metadata in place, so the app reads RU_SERVER as
			// if it came from its manifest.
			shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
					.putString("RU_SERVER", "http://127.0.0.1:" + server.getAddress().getPort() + path);
		}
	}

	/** Launches the app as Android does: the launcher CommonStartActivity, then what it starts as it closes (RU_MAIN, PlayGame). */
	public static PlayGame launch() throws Exception {
		ActivityController<CommonStartActivity> start = Robolectric.buildActivity(CommonStartActivity.class).setup();
		while (!start.get().isFinishing()) frames(100);
		start.pause().stop().destroy();
		// The next started activity is the one CommonStartActivity launched as it closed. Its
		// intent is passed on, so its extras arrive too.
		Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return (PlayGame) Robolectric.buildActivity(Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main).setup().get();
	}

	/** Launches PlayGame itself and taps past the logo to the main menu. */
	static ActivityController<PlayGame> mainMenu() {
		ActivityController<PlayGame> run = Robolectric.buildActivity(PlayGame.class).setup();
		// The centre of the 480x800 stage.
		tap(run.get(), 240, 400);
		frames(300);
		return run;
	}

	static void frames(long millis) {
		// Only the main looper's clock moves; worker threads still run in real time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Steps frames until the condition holds, at most max frames. */
	static void until(BooleanSupplier condition, int max) {
		// The condition is checked before each frame, so one that already holds costs no frame.
		// The test fails once max frames pass without it.
		for (int i = 0; !condition.getAsBoolean(); i++) {
			assertTrue("not within " + max + " frames", i < max);
			frames(33);
		}
	}

	/** The screen the game shows now (AirplaneGame.screen of the listener the engine runs). */
	static Object screen() {
		// Reads the engine's listener from Gdx.graphics, then AirplaneGame.screen from that
		// listener.
		return field(AirplaneGame.class, field(Gdx.graphics.getClass(), Gdx.graphics, "listener"), "screen");
	}

	/** The field name, declared in the class in, of the object of (null for a static field), read by reflection. */
	static Object field(Class<?> in, Object of, String name) {
		try {
			Field f = in.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(of);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The number the DigitLabel name on stage shows (the HUD's counters, the tally's figures). */
	static int digits(Stage stage, String name) {
		return (int) field(DigitLabel.class, stage.findActor(name), "value");
	}

	/**
	 * Mode 0 is MODE_PRIVATE.
	 */
	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	/** A tap at the point (x, y) of the game's 480x800 stage (y up), then one frame. */
	static void tap(Activity activity, float x, float y) {
		// Stage y counts up from the bottom and screen y down from the top. On a 480x800 screen,
		// stage (240, 600) becomes screen (240, 200).
		float sx = x * Gdx.graphics.getWidth() / 480, sy = Gdx.graphics.getHeight() * (1 - y / 800);
		long now = SystemClock.uptimeMillis();
		// Down and up carry the same timestamp, so the tap takes no time.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, sx, sy, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, sx, sy, 0));
		frames(33);
	}

	/** A tap, then time for the screens' fades. */
	static void go(Activity activity, float x, float y) {
		tap(activity, x, y);
		frames(450);
	}

	/** A drag from (x0, y0) to (x1, y1) of the 480x800 stage in steps moves, a frame after each, then the release. */
	static void drag(Activity activity, float x0, float y0, float x1, float y1, int steps) {
		long now = SystemClock.uptimeMillis();
		// This sends steps + 2 events: the press, steps moves and the release. With steps 5, t
		// runs 0, 0.2 … 1, and the release also has t 1.
		for (int i = 0; i <= steps + 1; i++) {
			float t = Math.min(i, steps) / (float) steps, x = x0 + (x1 - x0) * t, y = y0 + (y1 - y0) * t;
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i > steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * Gdx.graphics.getWidth() / 480, Gdx.graphics.getHeight() * (1 - y / 800), 0));
			frames(33);
		}
	}

	/** The accelerometer reads (x, y, 0) from now on, as the engine's sensor listener is told. */
	static void tilt(Activity activity, float x, float y) {
		// A new sensor object is made on each call; the event goes to every listener registered
		// with the manager.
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
	static String music() {
		// The music field is static, hence the null object.
		Music music = (Music) field(AudioHelper.class, null, "music");
		if (music == null || !music.isPlaying()) return null;
		return ((FileHandle) field(music.getClass(), music, "file")).path();
	}
}
