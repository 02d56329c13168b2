/*
 * Small static helpers for the game: debug logging, random numbers drawn from one shared Random, a
 * frame-count check against AirplaneGame.frameCount, vibration sent to the host only when Settings
 * and MainGame allow it, and atlas loading.
 */
package com.bratetra.hp.airplane.audio;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bratetra.hp.airplane.AirplaneGame;
import com.bratetra.hp.airplane.MainGame;
import com.bratetra.hp.airplane.Settings;

import java.util.Random;

public final class GameUtils {
	private static final String TAG = "airplane";
	private static final Random random = new Random();

	public static void logTagged(String tag, String message) {
		Log.d(tag, message);
	}

	public static void logDebug(String message) {
		Log.d(TAG, message);
	}

	/** Both ends are included. */
	public static int randomRange(int min, int max) {
		// The bound is max - min + 1, so min 3 and max 5 give nextInt(3) and a result of 3, 4 or
		// 5; max must be at least min, or nextInt throws.
		return min + random.nextInt(max - min + 1);
	}

	public static int randomPick(int[] values) {
		return values[random.nextInt(values.length)];
	}

	/** True on every n-th frame of the game loop. */
	public static boolean everyNthFrame(int n) {
		// n must be positive: n of 1 is true on every frame, and n of 0 throws
		// ArithmeticException.
		return AirplaneGame.frameCount % n == 0;
	}

	public static void vibrate(int milliseconds) {
		if (Settings.vibrateEnabled && MainGame.androidHost != null)
			MainGame.androidHost.vibrate(milliseconds);
	}

	/** Loads the atlas dir + "pack_" + name, with its images in dir. */
	public static TextureAtlas loadAtlas(String dir, String name) {
		return new TextureAtlas(Gdx.files.internal(dir + "pack_" + name), Gdx.files.internal(dir));
	}
}
