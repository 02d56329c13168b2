/*
 * Persists game options with libGDX Preferences, one store per group, named by the suffix strings:
 * a language index, an activation flag, a first-start flag, and a config group of volume, control
 * type, vibration and particle switches. Each save method clears its store, writes the current
 * static value from GameConfig, Settings or AudioHelper, and flushes. Each load method copies the
 * stored values back into those same statics.
 */
package com.bratetra.hp.airplane;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.bratetra.hp.airplane.audio.AudioHelper;

public final class AdHelper {

	/**
	 * These strings are used directly as Preferences names, so each group lives in its own store.
	 * Renaming one means data saved under the old name is no longer read.
	 */
	public static String propsSuffix = ".props";
	public static String rankSuffix = ".rank";
	public static String activationSuffix = ".act";
	public static String firstStartSuffix = ".friststart";
	public static String configSuffix = ".config";

	private static String rankKey = "rank";
	private static String activationKey = "activation";
	private static String firstStartKey = "friststart";
	private static String volumeKey = "volume";
	private static String controlKey = "control";
	private static String vibrateKey = "vibrate";
	private static String particleKey = "Particle";

	public static Preferences getPreferences(final String fileName) {
		return Gdx.app.getPreferences(fileName);
	}

	public static void saveRank() {
		Preferences sp = getPreferences(rankSuffix);
		// Clearing first leaves exactly one key in the store, so stray keys from earlier writes do
		// not survive. The flush is what commits the change.
		sp.clear();
		sp.putInteger(rankKey, GameConfig.langIndex);
		sp.flush();
	}

	public static void loadRank() {
		Preferences sp = getPreferences(rankSuffix);
		if (sp.contains(rankKey)) {
			// The int is narrowed to byte, so a stored value outside -128..127 wraps. When the key
			// is absent, the default of 1 stays.
			GameConfig.langIndex = (byte) sp.getInteger(rankKey);
		}
	}

	public static void saveActivation() {
		Preferences sp = getPreferences(activationSuffix);
		sp.clear();
		sp.putBoolean(activationKey, Settings.activated);
		sp.flush();
	}

	public static void loadActivation() {
		Preferences sp = getPreferences(activationSuffix);
		// Unlike the other loads, this one has no contains check, so a missing key reads as false,
		// the Preferences default.
		Settings.activated = sp.getBoolean(activationKey);
	}

	public static void saveFirstStart() {
		Preferences sp = getPreferences(firstStartSuffix);
		sp.clear();
		sp.putBoolean(firstStartKey, Settings.firstStart);
		sp.flush();
	}

	public static void loadFirstStart() {
		Preferences sp = getPreferences(firstStartSuffix);
		if (sp.contains(firstStartKey)) {
			Settings.firstStart = sp.getBoolean(firstStartKey);
		}
	}

	public static void saveConfig() {
		Preferences sp = getPreferences(configSuffix);
		sp.clear();
		sp.putFloat(volumeKey, AudioHelper.volume);
		sp.putInteger(controlKey, Settings.controlType);
		sp.putBoolean(vibrateKey, Settings.vibrateEnabled);
		sp.putBoolean(particleKey, Settings.particleEnabled);
		sp.flush();
	}

	public static void loadConfig() {
		Preferences sp = getPreferences(configSuffix);
		// Each key is checked on its own, so a store holding only some keys restores those and
		// keeps the current values for the rest.
		if (sp.contains(volumeKey)) {
			AudioHelper.volume = sp.getFloat(volumeKey);
		}
		if (sp.contains(controlKey)) {
			Settings.controlType = (byte) sp.getInteger(controlKey);
		}
		if (sp.contains(vibrateKey)) {
			Settings.vibrateEnabled = sp.getBoolean(vibrateKey);
		}
		if (sp.contains(particleKey)) {
			Settings.particleEnabled = sp.getBoolean(particleKey);
		}
	}
}
