/*
 * Global, mutable game options with their start-up defaults. AdHelper overwrites activated,
 * firstStart, controlType, vibrateEnabled and particleEnabled from saved preferences, and
 * GameConfig reads difficulty to choose its tunables.
 */
package com.bratetra.hp.airplane;

public final class Settings {
	public static int qualityLevel = 1;

	public static int gameMode = 0;

	public static boolean debugMode = false;
	public static boolean cheatMode = false;

	public static boolean vibrateEnabled = true;
	public static boolean particleEnabled = true;
	public static boolean soundEnabled = true;
	public static boolean activated = false;
	public static boolean firstStart = true;
	public static boolean musicEnabled = true;
	public static boolean tipsEnabled = true;
	public static boolean shadowEnabled = true;
	/**
	 * Shows the main menu's More button.
	 */
	public static boolean showMore = true;
	/**
	 * At start-up GameConfig sets this from the screen height, so the default only holds until
	 * then.
	 */
	public static String textureFilter = "Nearest";

	public static String rateUrl = "market://details?id=com.example.game";
	public static String shareUrl = "market://details?id=com.example.game";
	public static String storeUrl = "market://details?id=com.example.game";

	/**
	 * The default of 2 selects level 2, spawn interval 9 and scroll speed 10 in
	 * GameConfig.applyGraphicsSettings.
	 */
	public static byte difficulty = 2;
	public static byte lastDifficulty = 0;

	public static byte maxLevel = 2;
	/**
	 * Saved as an int and narrowed back to byte when loaded.
	 */
	public static byte controlType = 0;


	public static int lives = 3;
	public static int level = 1;
	public static int stage = 1;

	/**
	 * Ad interval: screens count their openings and ask for an interstitial when the count reaches this.
	 */
	public static int adInterval = 4;

	public static int initialFrame = 0;

	public static int playerSpeed = 3;
}
