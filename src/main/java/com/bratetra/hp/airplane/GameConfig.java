/*
 * Holds the game's global static state: asset directory paths, the shared scene2d groups, entity
 * template tables and tuning values. It also has one start-up routine that derives the difficulty
 * tunables and the texture filter. Other code reads and writes these fields directly, so a value
 * set anywhere is seen by every reader.
 */
package com.bratetra.hp.airplane;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.bratetra.hp.airplane.audio.AudioHelper;
import com.bratetra.hp.airplane.entity.Enemy;
import com.bratetra.hp.airplane.entity.GridData;
import com.bratetra.hp.airplane.entity.Missile;
import com.bratetra.hp.airplane.entity.Pickup;
import com.bratetra.hp.airplane.entity.WanderingEnemy;
import com.bratetra.hp.airplane.render.SpriteRenderer;

import java.util.HashMap;

public final class GameConfig {
	/**
	 * 游戏图片资源路径
	 */
	public static String logoDir = "data/logo/en/";//游戏资源目录
	public static String dataDir = "data/data/";//数据存储
	public static String imageDir = "data/images/";
		public static String mapDir = "data/map/";
		public static String fontDir = "data/fonts/";
	public static String musicDir = "data/audio/music/";//声音
	public static String sfxDir = "data/audio/sfx/";//声音

	/**
	 * These paths are built from imageDir once, when the class initializes. Assigning imageDir
	 * later does not change them.
	 */
	public static String uiDir = imageDir + "ui/";
	public static String effectDir = imageDir + "effect/";
		public static String playerDir = imageDir + "player/";
	public static String enemyDir = imageDir + "enemy/";
	public static String bulletDir = imageDir + "bullet/";
	public static String itemDir = imageDir + "item/";

	public static byte langIndex = 1;

		/**
	 * 初始化游戏全局参数
	 */
	public static void applyGraphicsSettings() {
		GameConfig.currentAtlasDir = "480x800/";
		AudioHelper.loadMusic("title.ogg");
		// Maps Settings.difficulty to three tunables. A value of 2 or 3 gives level 2, interval 9
		// and speed 10; 4 gives 2, 3 and 12; any other value, including 0 and 1, gives 3, 3 and
		// 16. With the default difficulty of 2, the first row applies.
		switch (Settings.difficulty) {
			case 2:
			case 3:
				difficultyLevel = 2;
				spawnInterval = 9;
				scrollSpeed = 10;
				break;

			case 4:
				difficultyLevel = 2;
				spawnInterval = 3;
				scrollSpeed = 12;
				break;

			default:
				difficultyLevel = 3;
				spawnInterval = 3;
				scrollSpeed = 16;
				break;
		}
		// A window 480 pixels high or less gets Nearest, while an 800-pixel-high one gets Linear.
		// This overwrites whatever Settings.textureFilter held before.
		if (Gdx.graphics.getHeight() <= 480) {
			Settings.textureFilter = "Nearest";
		} else {
			Settings.textureFilter = "Linear";
		}
		// Saved options are loaded last, so the stored volume, control type, vibration and
		// particle switches replace their defaults before play starts.
		AdHelper.loadConfig();
	}
	public static byte maxItems = 6;

	public static Group uiGroup;
	public static Group effectGroup;
	public static Group playerGroup;
	public static Group enemyGroup;
	public static Group bulletGroup;
	public static Group itemGroup;
	public static Group backgroundGroup;
	public static Group foregroundGroup;
	public static Group lowerEnemies;
	public static Group middleEnemies;
	public static Group upperEnemies;
	public static Group effectsBelow;
	/**
	 * Both maps are keyed by name, so a second put with the same key replaces the earlier entry.
	 */
	public static HashMap<String, Enemy> enemyTemplates = new HashMap<>();
	public static HashMap<String, Sound> soundCache = new HashMap<>();
	public static Missile[] bulletTypes;
	public static GridData[] barrages;
	public static WanderingEnemy[] itemTypes;
	public static Pickup[] effectTypes;
	public static String currentAtlasDir;
	public static int difficultyLevel;
	public static float scrollSpeed;
	public static float spawnInterval;
	public static int frameCounter;
	public static int stageIndex;
	/**
	 * Two rows of three strings each. Both rows hold the same text, so only the second index
	 * changes which string is picked.
	 */
	public static final String[][] messages = {{"如果画面不流畅，请进入游戏设置关闭一些特效",
			"如果畫面不流暢，請進入遊戲關閉一些特效",
			"if the screem fps"},
			{"如果画面不流畅，请进入游戏设置关闭一些特效",
					"如果畫面不流暢，請進入遊戲關閉一些特效",
					"if the screem fps"}};
	public static byte gameState;
	public static SpriteRenderer spriteRenderer;
	public static int drawOffsetY;
	/**
	 * Player health after each respawn (PlayerPlane.MAX_HEALTH); the HUD bar shows health / maxHealth.
	 */
	public static int maxHealth = 200;
	/**
	 * In-round bombs the player starts each life with.
	 */
	public static int startBombNum;
	public static float startX;
	/**
	 * Height of the HUD board, set by GameHud; the player, bullets and items stay below it.
	 */
	public static int boardHeight;
	public static int scrollStep;
	public static float hurtVolume;
	public static int tipIndex;
	public static Group menuGroup;
	public static Group gameGroup;
	public static Group pauseGroup;

}
