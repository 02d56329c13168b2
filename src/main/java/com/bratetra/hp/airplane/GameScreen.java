/*
 * Runs one play session of a vertically scrolling shooter on a libGDX stage. create() restores
 * saved skill counts, adds eleven actor groups to the stage in a fixed draw order, loads a tiled
 * map and several binary data tables into template objects held in static GameConfig fields, and
 * then enters the game state. Each frame, update() handles the game state: collisions, pickups,
 * combo decay, ticking and removing entities, the double-tap bomb, screen shake and time warp.
 * render() draws the map and then whichever overlay the current state selects. Effects and items
 * are cloned from the templates into groups and leave them once they turn invisible.
 */
package com.bratetra.hp.airplane;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.tiled.TileAtlas;
import com.badlogic.gdx.graphics.g2d.tiled.TileMapRenderer;
import com.badlogic.gdx.graphics.g2d.tiled.TiledLoader;
import com.badlogic.gdx.graphics.g2d.tiled.TiledMap;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.bratetra.hp.airplane.audio.AudioHelper;
import com.bratetra.hp.airplane.audio.GameUtils;
import com.bratetra.hp.airplane.audio.InputController;
import com.bratetra.hp.airplane.background.EffectManager;
import com.bratetra.hp.airplane.data.DataStore;
import com.bratetra.hp.airplane.render.SpriteRenderer;
import com.bratetra.hp.airplane.entity.Enemy;
import com.bratetra.hp.airplane.entity.FlyingEnemy;
import com.bratetra.hp.airplane.entity.GridData;
import com.bratetra.hp.airplane.entity.Missile;
import com.bratetra.hp.airplane.entity.Pickup;
import com.bratetra.hp.airplane.entity.PlayerPlane;
import com.bratetra.hp.airplane.entity.SteeredShip;
import com.bratetra.hp.airplane.entity.TankEnemy;
import com.bratetra.hp.airplane.entity.TransformingEnemy;
import com.bratetra.hp.airplane.entity.WanderingEnemy;
import com.bratetra.hp.airplane.result.GameHud;
import com.bratetra.hp.airplane.result.LoadingScreen;
import com.bratetra.hp.airplane.result.RankScreen;
import com.bratetra.hp.airplane.result.StoreScreen;
import com.bratetra.hp.airplane.ingame.StageController;
import com.bratetra.hp.airplane.menu.MainMenu;
import com.bratetra.hp.airplane.pause.PauseMenu;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Groups, templates and the sound cache are static GameConfig fields shared with the entity
 * classes, so create() must run before any update, skill or spawn method touches them.
 */
public final class GameScreen extends BaseScreen {
	/**
	 * Raised by one for each enemy destroyed, whether by a bullet or by a bomb.
	 */
	public int killCount;
	/**
	 * While true, isSkillBlocked skips most frames, so the world runs slower until timeWarpFrames
	 * reaches zero.
	 */
	public boolean timeWarping;
	public boolean paused;
	public int bestCombo;
	public boolean screenShaking;
	/**
	 * startShake sets this to 6 four-frame cycles and shakeIntensity to 8 pixels.
	 */
	public int shakeDuration;
	public int shakeIntensity;
	public boolean gameOver;
	/**
	 * Position within one shake cycle, from 0 to 3; update() resets it to 0 after step 3.
	 */
	byte shakeStep;
	/**
	 * Frames since a bullet last hit an enemy; bulletHitEnemy sets it to 0, and the combo resets
	 * once it passes 10.
	 */
	byte hitIdleFrames;
	/**
	 * Highest combo reached, recorded just before update() resets the combo.
	 */
	private int maxCombo;
	/**
	 * Highest camera centre y the scroll may reach; shake offsets move it together with the
	 * camera.
	 */
	private int cameraLimitY;
	private EffectManager scenery;
	private StageScript stageScript;
	private TileMapRenderer mapRenderer;
	private TiledMap tiledMap;
	private TileAtlas tileAtlas;
	private OrthographicCamera camera;
	/**
	 * Frame counter for the end sequences: it counts past 120 after the stage is cleared and past
	 * 80 after the last life is lost.
	 */
	private int stateFrames;
	/**
	 * True during the 300 ms window after a first tap, while a second tap would count as a double
	 * tap.
	 */
	private boolean touchPending;
	private long touchStartMillis;
	/**
	 * While true, further enemy bullets do no damage; it clears after about 15 frames.
	 */
	private boolean hurtFlash;
	private int hurtFrames;
	/**
	 * Frames left at the boosted scroll speed before speed starts falling back toward 1.
	 */
	private int speedUpFrames;
	/**
	 * Countdown of the time warp, decremented once per unpaused game frame; isSkillBlocked tests
	 * it with the modulo operator.
	 */
	private int timeWarpFrames;
	/**
	 * Holds one of the state constants below; change it through setState so the ad counters and
	 * banner stay in step.
	 */
	public byte state;
	/**
	 * Holds the start time until endStage turns it into the length of the run in milliseconds.
	 */
	public long elapsedMillis;
	public GameHud overlay;
	public PauseMenu pauseMenu;
	public com.bratetra.hp.airplane.ingame.PauseMenu resultScreen;
	public StageController stageController;
	public StoreScreen storeScreen;
	public RankScreen rankScreen;
	public LoadingScreen tipScreen;
	public PlayerPlane player;
	public MessageOverlay popups;
	public BitmapFont font;
	public int frameCount;
	public int score;
	public int combo;
	/**
	 * No state uses the value 2; the tip state 5 also appears as a bare literal in update, render
	 * and onBackPressed.
	 */
	public final byte stateGame = 0;
	public final byte stateSetup = 1;
	public final byte stateResult = 3;
	public final byte stateRank = 4;
	public final byte stateTip = 5;
	public final byte statePause = 6;
	public final byte stateMenu = 7;
	public boolean running = true;
	/**
	 * Number of times each menu state has opened since the last interstitial; setState resets each
	 * one at Settings.adInterval.
	 */
	int setupOpenCount;
	int rankOpenCount;
	int resultOpenCount;
	int menuOpenCount;
	/**
	 * Size of the virtual stage in world units; camera, popups and scale are all derived from it.
	 */
	private static float screenWidth = 240, screenHeight = 400;
	/**
	 * Largest gap between two taps that still counts as a double tap.
	 */
	private final long touchDelayMillis = 300;
	/**
	 * Screen height as a percentage of the 400-unit stage; for example, an 800-pixel-high screen
	 * gives 800 * 100 / 400 = 200.
	 */
	private int uiScale;
	/**
	 * Screen coordinates of the first tap of a possible double tap, with x first and y second.
	 */
	private int[] touchPosition;
	/**
	 * Camera scroll in world units per frame; setSpeed raises it, and update() lowers it by 1
	 * every 20 frames once speedUpFrames runs out.
	 */
	public int speed = 1;
	/**
	 * The same 150 frames that useTimeWarp assigns to timeWarpFrames.
	 */
	private final int timeWarpDuration = 150;
	private final int timeWarpPeriod = 5;

	public GameScreen(AirplaneGame game) {
		// The stage is a fixed 240 by 400 world, whatever the device resolution.
		super(new Stage(GameScreen.screenWidth, GameScreen.screenHeight, true), game, new InputController());
		this.uiScale = 100;
		this.touchPosition = new int[2];
		this.disableBackKey();
	}
	
	/**
	 * 加载资源
	 */
	@Override
	public final void create() {
		// Everything below depends on this order: counters are reset, then the groups exist before
		// entities are added, and the templates load before enemies spawn.
		this.font = new BitmapFont();
		this.frameCount = Settings.initialFrame;
		// A screen object that is reused starts with zero combo, kills and end-sequence frames.
		this.combo = this.maxCombo = this.stateFrames = this.bestCombo = this.killCount = 0;
		this.uiScale = Gdx.graphics.getHeight() * 100 / (int) GameScreen.screenHeight;
		GameUtils.logTagged("Preferences>>>>>>>>>>>>>>>>", "read item");
		// The counts must be read under the same keys they were written with; the shield count
		// uses the key spelled shiledNum.
		final Preferences prefs = AdHelper.getPreferences(AdHelper.propsSuffix);
		SaveData.coinNum = prefs.getInteger("coinNum");
		SaveData.bombNum = prefs.getInteger("bombNum");
		SaveData.bombScoreNum = prefs.getInteger("bombScoreNum");
		SaveData.bombTimeNum = prefs.getInteger("bombTimeNum");
		SaveData.shieldNum = prefs.getInteger("shiledNum");
		AdHelper.loadActivation();
		AdHelper.loadRank();
		// 初始化各层，添加到舞台中
		GameConfig.lowerEnemies = new Group("g1");
		GameConfig.middleEnemies = new Group("g3");
		GameConfig.upperEnemies = new Group("g4");
		GameConfig.effectGroup = new Group("g5");
		GameConfig.backgroundGroup = new Group("g6");
		GameConfig.enemyGroup = new Group("g7");
		GameConfig.bulletGroup = new Group("g9");
		GameConfig.playerGroup = new Group("g10");
		GameConfig.effectsBelow = new Group("g8");
		GameConfig.itemGroup = new Group("g11");
		GameConfig.foregroundGroup = new Group("g12");
		this.stage.addActor(GameConfig.lowerEnemies);
		this.stage.addActor(GameConfig.middleEnemies);
		this.stage.addActor(GameConfig.upperEnemies);
		this.stage.addActor(GameConfig.effectGroup);
		this.stage.addActor(GameConfig.backgroundGroup);
		this.stage.addActor(GameConfig.enemyGroup);
		this.stage.addActor(GameConfig.bulletGroup);
		this.stage.addActor(GameConfig.playerGroup);
		this.stage.addActor(GameConfig.effectsBelow);
		this.stage.addActor(GameConfig.itemGroup);
		this.stage.addActor(GameConfig.foregroundGroup);
		// 初始化地图
		final FileHandle mapFile = Gdx.files.internal(GameConfig.mapDir + "map" + GameConfig.langIndex + ".tmx");
		final FileHandle tiledFolder = Gdx.files.internal(GameConfig.mapDir);
		this.tiledMap = TiledLoader.createMap(mapFile);
		this.tileAtlas = new TileAtlas(this.tiledMap, tiledFolder);
		this.mapRenderer = new TileMapRenderer(this.tiledMap, this.tileAtlas, 2, 50);
		this.camera = new OrthographicCamera(GameScreen.screenWidth, GameScreen.screenHeight);
		// The map starts centred horizontally, with its bottom edge at the screen bottom, because
		// the camera centre sits at half the screen height (200).
		this.camera.position.set(this.mapRenderer.getMapWidthUnits() / 2, GameScreen.screenHeight / 2.0f, 0.0f);
		// The camera stops once its top edge reaches the map top; a map 4000 units high gives a
		// limit of 4000 - 200 = 3800.
		this.cameraLimitY = this.mapRenderer.getMapHeightUnits() - (int) GameScreen.screenHeight / 2;
		// 初始化场景控制
		this.stageScript = new StageScript();
		StageScript.loadScript(GameConfig.langIndex);
		// 初始化主角
		if (this.player == null) {
			final String playerAtlasName = GameConfig.playerDir;
			final String playerAlias = "player";
			this.player = new PlayerPlane(playerAtlasName, GameUtils.loadAtlas(playerAtlasName, playerAlias), playerAlias);
		}
		GameConfig.playerGroup.addActor(this.player);
		// 加载资源
		loadRoles();
		loadBullets();
		loadBarrages();
		loadEffects();
		loadItems();
		// 生成敌机
		this.stageScript.spawnEnemies();
		this.pauseMenu = new PauseMenu(this);
		// The scenery manager exists only on screens at least 480 pixels wide; every use of it
		// checks for null.
		if (Gdx.graphics.getWidth() >= 480) {
			this.scenery = new EffectManager(this);
		}
		this.overlay = new GameHud(this);
		this.popups = new MessageOverlay((int) GameScreen.screenWidth, (int) GameScreen.screenHeight, this);
		loadAudio();
		this.storeScreen = new StoreScreen(this);
		// The sprite renderer draws through the stage's own batch instead of a separate one.
		GameConfig.spriteRenderer = new SpriteRenderer();
		GameConfig.spriteRenderer.setBatch(this.stage.getSpriteBatch());
		// Entering the game state hides the banner ad.
		this.setState(stateGame);
		System.gc();
	}

	/**
	 * Reads role.bin: a count, then for each record an id, type, label, tier, health, a bullet
	 * value, the looping flag, a length-prefixed int list, and a rows-by-columns int grid in
	 * row-major order. Each record is read in full even when it is not used, which keeps the
	 * stream aligned. A template is built only for ids listed in DataStore.extraStrings, so that
	 * list must be filled first. On an IOException the templates read so far remain.
	 */
	private static void loadRoles() {
		try (final InputStream is = Gdx.files.internal(GameConfig.dataDir + "role.bin").read()) {
			final DataInputStream dis = new DataInputStream(is);
			final int size = dis.readInt();
			for (int i = 0; i < size; ++i) {
				final String id = dis.readUTF();
				final int type = dis.readInt();
				final String label = dis.readUTF();
				final int tier = dis.readInt();
				final int health = dis.readInt();
				final int bullets = dis.readInt();
				final boolean looping = dis.readBoolean();
				final int[] tags = new int[dis.readInt()];
				for (int k = 0; k < tags.length; ++k) {
					tags[k] = dis.readInt();
				}
				final int[] dimensions = { dis.readInt(), dis.readInt() };
				final int[][] positions = new int[dimensions[0]][dimensions[1]];
				for (int m = 0; m < positions.length; ++m) {
					for (int n = 0; n < positions[m].length; ++n) {
						positions[m][n] = dis.readInt();
					}
				}
				for (int j = 0; j < DataStore.extraStrings.size(); ++j) {
					if (DataStore.extraStrings.elementAt(j).equals(id)) {
						final String atlasName = GameConfig.enemyDir;
						final TextureAtlas region = GameUtils.loadAtlas(atlasName, id);
						Enemy instance;
						// Type 1 builds a tank, 2 a transforming enemy, 3 a flying enemy, and any
						// other value a steered ship.
						switch (type) {
						case 1: {
							instance = new TankEnemy(atlasName, region, id);
							break;
						}
						case 2: {
							instance = new TransformingEnemy(atlasName, region, id);
							break;
						}
						case 3: {
							instance = new FlyingEnemy(atlasName, region, id);
							break;
						}
						default: {
							instance = new SteeredShip(atlasName, region, id);
							break;
						}
						}
						instance.name = label;
						instance.tier = (byte) tier;
						instance.health = health;
						instance.bulletCount = bullets;
						instance.looping = looping;
						instance.spawnParams = tags;
						instance.spawnOffsets = positions;
						// If the same id is listed twice in extraStrings, a second template is
						// built and replaces the first under that key.
						GameConfig.enemyTemplates.put(id, instance);
					}
				}
			}
		} catch (IOException exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * bullet.bin holds a count followed by id, name and power for each bullet; the array index
	 * follows record order, and all bullets share one atlas.
	 */
	private static void loadBullets() {
		try (final InputStream is = Gdx.files.internal(GameConfig.dataDir + "bullet.bin").read()) {
			final TextureAtlas region = GameUtils.loadAtlas(GameConfig.bulletDir, "bullet");
			final DataInputStream dis = new DataInputStream(is);
			final int size = dis.readInt();
			GameConfig.bulletTypes = new Missile[size];
			for (int i = 0; i < size; ++i) {
				final String id = dis.readUTF();
				final String name = dis.readUTF();
				final int power = dis.readInt();
				GameConfig.bulletTypes[i] = new Missile(GameConfig.bulletDir, region, id);
				GameConfig.bulletTypes[i].label = name;
				GameConfig.bulletTypes[i].power = power;
			}
		} catch (IOException exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * barrage.bin holds a count, then for each grid its rows, its columns and rows × columns ints
	 * in row-major order.
	 */
	private static void loadBarrages() {
		try (final InputStream is = Gdx.files.internal(GameConfig.dataDir + "barrage.bin").read()) {
			final DataInputStream dis = new DataInputStream(is);
			final int size = dis.readInt();
			GameConfig.barrages = new GridData[size];
			for (int i = 0; i < size; ++i) {
				final int[] dimensions = { dis.readInt(), dis.readInt() };
				final int[][] positions = new int[dimensions[0]][dimensions[1]];
				for (int m = 0; m < positions.length; ++m) {
					for (int n = 0; n < positions[m].length; ++n) {
						positions[m][n] = dis.readInt();
					}
				}
				GameConfig.barrages[i] = new GridData();
				GameConfig.barrages[i].cells = positions;
			}
		} catch (IOException exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * The first string of each record names the atlas region and the second becomes the effect's
	 * name, which spawnEffect uses as the sound key. The array index is the type that spawnEffect
	 * takes: 0 for a hit spark, 1 for the player explosion, 3 for the bomb blast.
	 */
	private static void loadEffects() {
		try (final InputStream is = Gdx.files.internal(GameConfig.dataDir + "effect.bin").read()) {
			final TextureAtlas region = GameUtils.loadAtlas(GameConfig.effectDir, "effect");
			final DataInputStream dis = new DataInputStream(is);
			final int size = dis.readInt();
			GameConfig.effectTypes = new Pickup[size];
			for (int i = 0; i < size; ++i) {
				final String label = dis.readUTF();
				final String id = dis.readUTF();
				GameConfig.effectTypes[i] = new Pickup(GameConfig.effectDir, region, label);
				GameConfig.effectTypes[i].name = id;
				GameConfig.effectTypes[i].kind = (byte) i;
			}
		} catch (IOException exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * The int of each record becomes the item's state, which both the pickup switch in update()
	 * and the lookup in spawnItem match against.
	 */
	private static void loadItems() {
		try (final InputStream is = Gdx.files.internal(GameConfig.dataDir + "item.bin").read()) {
			final TextureAtlas region = GameUtils.loadAtlas(GameConfig.itemDir, "item");
			final DataInputStream dis = new DataInputStream(is);
			final int size = dis.readInt();
			GameConfig.itemTypes = new WanderingEnemy[size];
			for (int i = 0; i < size; ++i) {
				final String id = dis.readUTF();
				final String name = dis.readUTF();
				final int type = dis.readInt();
				GameConfig.itemTypes[i] = new WanderingEnemy(GameConfig.itemDir, region, id);
				GameConfig.itemTypes[i].label = name;
				GameConfig.itemTypes[i].state = type;
			}
		} catch (IOException exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Sounds are cached under their file names relative to sfxDir, which is why other code fetches
	 * them with keys such as "player_hurt.ogg"; closing the data stream also closes the file
	 * stream.
	 */
	private static void loadAudio() {
		final InputStream is = Gdx.files.internal(GameConfig.dataDir + "audio.bin").read();
		try (final DataInputStream dis = new DataInputStream(is)) {
			for (int size = dis.readInt(), i = 0; i < size; ++i) {
				final String id = dis.readUTF();
				GameConfig.soundCache.put(id, Gdx.audio.newSound(Gdx.files.internal(GameConfig.sfxDir + id)));
			}
		} catch (IOException exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Each of the rank, result, setup and menu states has its own open counter. When a counter
	 * reaches Settings.adInterval, an interstitial is shown and that counter starts over; with an
	 * interval of 3, every third opening of the rank screen shows one. The host is null when no
	 * Android host is set, so each call checks for it.
	 */
	public final void setState(final byte state) {
		if (state == stateGame) {
			if (MainGame.androidHost != null) {
				MainGame.androidHost.setAdVisible(false);
			}
		} else {
			if (state == stateRank) {
				++this.rankOpenCount;
				if (this.rankOpenCount == Settings.adInterval) {
					if (MainGame.androidHost != null) {
						MainGame.androidHost.showInterstitial();
					}
					this.rankOpenCount = 0;
				}
			}
			if (state == stateResult) {
				++this.resultOpenCount;
				if (this.resultOpenCount == Settings.adInterval) {
					if (MainGame.androidHost != null) {
						MainGame.androidHost.showInterstitial();
					}
					this.resultOpenCount = 0;
				}
			}
			if (state == stateSetup) {
				++this.setupOpenCount;
				if (this.setupOpenCount == Settings.adInterval) {
					if (MainGame.androidHost != null) {
						MainGame.androidHost.showInterstitial();
					}
					this.setupOpenCount = 0;
				}
			}
			if (state == stateMenu) {
				++this.menuOpenCount;
				if (this.menuOpenCount == Settings.adInterval) {
					if (MainGame.androidHost != null) {
						MainGame.androidHost.showInterstitial();
					}
					this.menuOpenCount = 0;
				}
			}
			// The banner shows on the setup (pause) menu only; the other states' screens have
			// buttons along the bottom edge, where the banner sits.
			if (MainGame.androidHost != null) {
				MainGame.androidHost.setAdVisible(state == stateSetup);
			}
		}
		this.state = state;
	}

	/**
	 * During gameOver the ending sequence plays; otherwise lives are checked, and then the
	 * per-frame game logic runs only while not paused.
	 */
	@Override
	public final void update() {
		switch (this.state) {
		case stateGame: {
			// Frames 1 to 120 only count. Frame 121 switches to the clear music and silences
			// enemies once. After that the player climbs at twice its move speed and, once it is
			// more than 50 units above the stage top, the rank screen opens.
			if (this.gameOver) {
				this.player.inPlay = false;
				if (++this.stateFrames > 120) {
					this.player.controllable = false;
					if (this.stateFrames == 121) {
						AudioHelper.loadMusic("rankClear.ogg");
						AudioHelper.playMusic(false);
						clearEnemies();
					}
					if (this.player.getAnimIndex() != 0) {
						this.player.setAnimIndex(0);
					}
					this.player.y += this.player.moveSpeed * 2;
					if (this.player.y > this.stage.height() + 50.0f) {
						this.setState(stateRank);
						// The rank screen is created right after the state changes, and update()
						// first uses it on the next frame.
						this.rankScreen = new RankScreen(this);
					}
				}
			} else if (this.player.health <= 0.0f) {
				this.player.lives -= 1.0f;
				if (this.player.lives > 0.0f) {
					this.player.respawn();
				} else {
					this.player.lives = 0.0f;
					if (++this.stateFrames > 80) {
						switch (Settings.gameMode) {
						case 2:
						case 3: {
							this.setState(stateResult);
							this.resultScreen = new com.bratetra.hp.airplane.ingame.PauseMenu(this);
							break;
						}
						default: {
							this.setState(stateResult);
							this.resultScreen = new com.bratetra.hp.airplane.ingame.PauseMenu(this);
							break;
						}
						}
					}
				}
			}
			switch (Settings.gameMode) {
			case 1:
			case 3: {
				// The tip is shown once per run, only on level 2, at frame 100, in modes 1 and 3,
				// while the game is not activated.
				if (!Settings.activated && GameConfig.langIndex == 2 && this.frameCount == 100) {
					if (this.tipScreen == null) {
						this.tipScreen = new LoadingScreen(this);
					}
					// The value 5 is stateTip; the rest of this frame's game logic still runs.
					this.setState((byte) 5);
					break;
				}
				break;
			}
			}
			if (!this.paused) {
				// During a time warp the script, camera and frame counter advance only when
				// timeWarpFrames is a multiple of 5; counting down from 150, only 150, 145, 140
				// and so on pass.
				if (!this.isSkillBlocked(5)) {
					this.stageScript.applyEvents(this);
					if (this.running) {
						if (this.speedUpFrames > 0) {
							--this.speedUpFrames;
						} else if (this.speed > 1 && GameUtils.everyNthFrame(20)) {
							--this.speed;
						}
						if (this.camera.position.y < this.cameraLimitY) {
							this.camera.position.y += this.speed;
						}
						this.camera.update();
					}
					++this.frameCount;
				}
				++this.hitIdleFrames;
				// Mode 1 marks enemy bullets checked against the player; mode 0 marks player
				// bullets checked against the enemy, upper and lower groups. Other modes are
				// skipped.
				for (int i = 0; i < GameConfig.bulletGroup.getActors().size(); ++i) {
					final Missile bullet = (Missile) GameConfig.bulletGroup.getActors().get(i);
					switch (bullet.mode) {
					default: {
						continue;
					}
					case 1: {
						if (!this.gameOver && this.player.isVisible() && bullet.collidesWith(this.player)) {
							if (!this.player.shieldOn) {
								// Damage is applied once per hurt window, so a second bullet
								// arriving within those frames is used up without lowering health.
								if (!this.hurtFlash) {
									this.player.health -= bullet.power;
									this.hurtFlash = true;
								}
								// The explosion uses effect 1 placed in effectsBelow (move type
								// 3). Hiding the plane stops later collision and pickup checks
								// from matching it.
								if (this.player.health > 0.0f) {
									AudioHelper.playSound(GameConfig.soundCache.get("player_hurt.ogg"));
									GameUtils.vibrate(30);
								} else {
									spawnEffect(1, this.player.x, this.player.y, 3);
									this.player.setVisible(false);
									this.startShake();
									GameUtils.vibrate(1000);
								}
							}
							// The bullet disappears even when the shield absorbs it; updateBullets
							// removes it later in this same frame.
							bullet.setVisible(false);
							continue;
						} else {
							continue;
						}
					}
					case 0: {
						for (int j = 0; j < GameConfig.enemyGroup.getActors().size(); ++j) {
							this.bulletHitEnemy(bullet, (Enemy) GameConfig.enemyGroup.getActors().get(j));
						}
						for (int j = 0; j < GameConfig.upperEnemies.getActors().size(); ++j) {
							this.bulletHitEnemy(bullet, (Enemy) GameConfig.upperEnemies.getActors().get(j));
						}
						for (int j = 0; j < GameConfig.lowerEnemies.getActors().size(); ++j) {
							this.bulletHitEnemy(bullet, (Enemy) GameConfig.lowerEnemies.getActors().get(j));
						}
						continue;
					}
					}
				}
				// Touching an enemy with movePattern 3 sets health to 0 straight away, so the
				// lives check on the next frame handles it.
				if (!this.gameOver && !this.player.shieldOn && this.player.isVisible()) {
					for (int i = 0; i < GameConfig.enemyGroup.getActors().size(); ++i) {
						final Enemy enemy = (Enemy) GameConfig.enemyGroup.getActors().get(i);
						if (enemy.movePattern == 3 && this.player.collidesWith(enemy)) {
							this.startShake();
							spawnEffect(1, this.player.x, this.player.y, enemy.movePattern);
							this.player.setVisible(false);
							this.player.health = 0.0f;
							GameUtils.vibrate(300);
						}
					}
				}
				if (this.player.isVisible()) {
					for (int i = 0; i < GameConfig.itemGroup.getActors().size(); ++i) {
						final WanderingEnemy itm = (WanderingEnemy) GameConfig.itemGroup.getActors().get(i);
						if (this.player.collidesWith(itm)) {
							itm.setVisible(false);
							AudioHelper.playSound(GameConfig.soundCache.get(itm.label));
							// Item state decides the effect: 0 weapon up, 1 bomb charge, 2 absorb
							// charge, 3 time-warp charge, 4 +50 score, 5 missile, 6 shield, 7
							// +100 score.
							switch (itm.state) {
							case 5: {
								this.player.missileReady = true;
								break;
							}
							case 6: {
								++this.player.shieldNum;
								break;
							}
							case 4: {
								this.score += 50;
								break;
							}
							case 7: {
								this.score += 100;
								this.popups.showNumber(this.player.x, this.player.y);
								break;
							}
							case 0: {
								++this.player.weaponLevel;
								// The new weapon type comes from the frame value of the item that
								// was picked up.
								this.player.weaponType = itm.frame;
								this.popups.showMessageAt("msg-powerup", this.player.x, this.player.y);
								break;
							}
							case 2: {
								++this.player.bombScoreNum;
								break;
							}
							case 1: {
								++this.player.bombNum;
								break;
							}
							case 3: {
								++this.player.bombTimeNum;
								break;
							}
							}
						}
					}
				}
				// For example, hits on frames 1 and 5 keep the combo running, but a gap of more
				// than 10 frames without a hit stores it in maxCombo and resets it.
				if (this.hitIdleFrames > 10) {
					if (this.combo > this.maxCombo) {
						this.maxCombo = this.combo;
						GameUtils.logDebug("new maxCombo=" + this.maxCombo);
					}
					this.combo = 0;
				}
				if (!this.isSkillBlocked(2)) {
					this.player.updatePlane();
				}
				// The hurt window lasts 15 counted frames plus the frame that clears it.
				if (this.hurtFlash) {
					if (this.hurtFrames < 15) {
						++this.hurtFrames;
					} else {
						this.hurtFlash = false;
						this.hurtFrames = 0;
					}
				}
				// These run after the collision checks, so anything hidden above is removed from
				// its group in this frame.
				this.updateEnemies();
				this.updateBullets();
				this.updateItems();
				this.updateEffects();
				if (!this.isSkillBlocked(5) && this.scenery != null) {
					this.scenery.update();
				}
				// The first tap below boardHeight starts a 300 ms window; a second tap within it
				// fires useBomb. On the frame the window expires, a tap is not examined, so it
				// neither starts a new window nor fires.
				boolean isDoubleTap = false;
				if (this.touchPending) {
					if (System.currentTimeMillis() - this.touchStartMillis >= this.touchDelayMillis) {
						this.touchPending = false;
					} else if (Gdx.input.justTouched()) {
						this.touchPending = false;
						isDoubleTap = true;
					}
				} else if (Gdx.input.justTouched()) {
					// Screen y grows downward, so for y within the stage this holds only when y is
					// greater than boardHeight.
					if (Math.abs(Gdx.input.getY() - this.stage.height()) < this.stage.height() - GameConfig.boardHeight) {
						this.touchPosition[0] = Gdx.input.getX();
						this.touchPosition[1] = Gdx.input.getY();
						this.touchStartMillis = System.currentTimeMillis();
						this.touchPending = true;
					}
				}
				if (isDoubleTap) {
					this.useBomb();
				}
				// One cycle lasts four frames and moves the camera by -8, -8, +8 and then +8
				// again, because scrollStep keeps its last value on step 3, so each cycle nets to
				// zero. With a duration of 6, the shake ends after 6 cycles, which is 24 frames.
				// The limit moves with the camera so the scroll stop stays aligned with the map.
				if (this.screenShaking) {
					if (this.shakeStep < 3) {
						if (this.shakeStep < 2) {
							GameConfig.scrollStep = -this.shakeIntensity;
						} else {
							GameConfig.scrollStep = this.shakeIntensity;
						}
						++this.shakeStep;
					} else {
						this.shakeStep = 0;
						if (this.shakeDuration > 1) {
							--this.shakeDuration;
						} else {
							this.screenShaking = false;
							this.shakeStep = 0;
						}
					}
					this.camera.position.y += GameConfig.scrollStep;
					this.cameraLimitY += GameConfig.scrollStep;
				}
				// The warp lasts 150 frames from useTimeWarp, after which the flag turns off.
				if (this.timeWarping) {
					if (this.timeWarpFrames > 0) {
						--this.timeWarpFrames;
						break;
					}
					this.timeWarping = false;
					break;
				} else {
					break;
				}
			} else {
				break;
			}
		}
		case stateRank: {
			this.rankScreen.update();
			break;
		}
		}
	}

	/**
	 * Each group is walked by index. When an invisible enemy is silenced and removed, the next one
	 * shifts into its slot, so i is decremented to visit that slot again. Ticking is skipped on
	 * warp-blocked frames, but removal still happens.
	 */
	private void updateEnemies() {
		for (int i = 0; i < GameConfig.lowerEnemies.getActors().size(); ++i) {
			final Enemy enemy = (Enemy) GameConfig.lowerEnemies.getActors().get(i);
			if (!this.isSkillBlocked(5)) {
				enemy.tick(this);
			}
			if (!enemy.isVisible()) {
				enemy.silence();
				GameConfig.lowerEnemies.removeActor(enemy);
				--i;
			}
		}
		for (int i = 0; i < GameConfig.middleEnemies.getActors().size(); ++i) {
			final Enemy enemy = (Enemy) GameConfig.middleEnemies.getActors().get(i);
			if (!this.isSkillBlocked(5)) {
				enemy.tick(this);
			}
			if (!enemy.isVisible()) {
				enemy.silence();
				GameConfig.middleEnemies.removeActor(enemy);
				--i;
			}
		}
		for (int i = 0; i < GameConfig.upperEnemies.getActors().size(); ++i) {
			final Enemy enemy = (Enemy) GameConfig.upperEnemies.getActors().get(i);
			if (!this.isSkillBlocked(5)) {
				enemy.tick(this);
			}
			if (!enemy.isVisible()) {
				enemy.silence();
				GameConfig.upperEnemies.removeActor(enemy);
				--i;
			}
		}
		for (int i = 0; i < GameConfig.enemyGroup.getActors().size(); ++i) {
			final Enemy enemy = (Enemy) GameConfig.enemyGroup.getActors().get(i);
			if (!this.isSkillBlocked(5)) {
				enemy.tick(this);
			}
			if (!enemy.isVisible()) {
				enemy.silence();
				GameConfig.enemyGroup.removeActor(enemy);
				--i;
			}
		}
	}

	/**
	 * Enemy bullets (mode 1) steer only on frames that are not warp-blocked at period 5, and
	 * player bullets (mode 0) at period 2, so during a warp the player's shots move faster than
	 * the enemies'. Bullets of any mode are removed once invisible.
	 */
	private void updateBullets() {
		for (int i = 0; i < GameConfig.bulletGroup.getActors().size(); ++i) {
			final Missile bullet = (Missile) GameConfig.bulletGroup.getActors().get(i);
			switch (bullet.mode) {
			case 1: {
				if (this.isSkillBlocked(5)) {
					break;
				}
				bullet.steer(this);
				break;
			}
			case 0: {
				if (this.isSkillBlocked(2)) {
					break;
				}
				bullet.steer(this);
				break;
			}
			}
			if (!bullet.isVisible()) {
				GameConfig.bulletGroup.removeActor(bullet);
				--i;
			}
		}
	}

	/**
	 * Items move on the same period-5 warp rule as enemies; invisible items leave the group
	 * through the same step-back-by-one removal.
	 */
	private void updateItems() {
		for (int i = 0; i < GameConfig.itemGroup.getActors().size(); ++i) {
			final WanderingEnemy itm = (WanderingEnemy) GameConfig.itemGroup.getActors().get(i);
			if (!this.isSkillBlocked(5)) {
				itm.updateAi(this);
			}
			if (!itm.isVisible()) {
				GameConfig.itemGroup.removeActor(itm);
				--i;
			}
		}
	}

	/**
	 * Both effect layers advance on the period-5 warp rule and drop effects that have turned
	 * invisible.
	 */
	private void updateEffects() {
		for (int i = 0; i < GameConfig.effectGroup.getActors().size(); ++i) {
			final Pickup effect = (Pickup) GameConfig.effectGroup.getActors().get(i);
			if (!this.isSkillBlocked(5)) {
				effect.update();
			}
			if (!effect.isVisible()) {
				GameConfig.effectGroup.removeActor(effect);
				--i;
			}
		}
		for (int i = 0; i < GameConfig.effectsBelow.getActors().size(); ++i) {
			final Pickup effect = (Pickup) GameConfig.effectsBelow.getActors().get(i);
			if (!this.isSkillBlocked(5)) {
				effect.update();
			}
			if (!effect.isVisible()) {
				GameConfig.effectsBelow.removeActor(effect);
				--i;
			}
		}
	}

	/**
	 * The map is drawn on every frame before the HUD and popups. The setup, result and pause
	 * overlays are driven through their update calls, while the rank, tip and store screens are
	 * drawn through render; the game state adds nothing here.
	 */
	@Override
	public final void render(final float delta) {
		this.mapRenderer.render(this.camera);
		this.overlay.update();
		this.popups.update();
		switch (this.state) {
		case stateSetup: {
			this.pauseMenu.update();
			break;
		}
		case stateResult: {
			this.resultScreen.update();
			break;
		}
		case stateRank: {
			this.rankScreen.render();
			break;
		}
		case 5: {
			this.tipScreen.render();
			break;
		}
		case statePause: {
			this.stageController.update();
			break;
		}
		case stateMenu: {
			this.storeScreen.render();
			break;
		}
		}
	}

	/**
	 * Clones the effect template at index type. Move type 3 places it in effectsBelow, and types 0
	 * to 2 place it in effectGroup; any other value places it nowhere, though its sound still
	 * plays.
	 */
	private static void spawnEffect(final int type, final float x,
			final float y, final int moveType) {
		final Pickup effect = (Pickup) GameConfig.effectTypes[type].clone();
		effect.setPosition(x, y);
		switch (moveType) {
		case 1: {
			GameConfig.effectGroup.addActor(effect);
			break;
		}
		case 2: {
			GameConfig.effectGroup.addActor(effect);
			break;
		}
		case 0: {
			GameConfig.effectGroup.addActor(effect);
			break;
		}
		case 3: {
			GameConfig.effectsBelow.addActor(effect);
			break;
		}
		}
		AudioHelper.playSound(GameConfig.soundCache.get(effect.name));
	}

	/**
	 * Every item template whose state equals the argument is cloned at the point; with no match
	 * nothing spawns, and with several matches they all appear at the same spot.
	 */
	private static void spawnItem(final int state, final float x, final float y) {
		for (int i = 0; i < GameConfig.itemTypes.length; ++i) {
			if (GameConfig.itemTypes[i].state == state) {
				final WanderingEnemy itm = (WanderingEnemy) GameConfig.itemTypes[i].clone();
				itm.setPosition(x, y);
				GameConfig.itemGroup.addActor(itm);
			}
		}
	}

	/**
	 * The charge earned in this run is spent first; only then is the saved stock used, and that is
	 * written back at once. Every enemy in the three groups loses 200 health, and clearing
	 * bulletGroup removes player bullets as well as enemy ones.
	 */
	public final void useBomb() {
		if (this.player.bombNum + SaveData.bombNum > 0
				&& this.player.isVisible() && this.player.inPlay
				&& this.player.controllable) {
			AudioHelper
					.playSound(GameConfig.soundCache.get("useskill_bomb.ogg"));
			final PlayerPlane player = this.player;
			if (player.bombNum > 0) {
				--player.bombNum;
			} else if (SaveData.bombNum > 0) {
				--SaveData.bombNum;
				SaveData.save();
			}
			spawnEffect(3, this.player.x, this.player.y + 100.0f, 3);
			this.startShake();
			for (int i = 0; i < GameConfig.enemyGroup.getActors().size(); ++i) {
				this.hitByBomb((Enemy) GameConfig.enemyGroup.getActors().get(i));
			}
			for (int i = 0; i < GameConfig.upperEnemies.getActors().size(); ++i) {
				this.hitByBomb((Enemy) GameConfig.upperEnemies.getActors().get(i));
			}
			for (int i = 0; i < GameConfig.lowerEnemies.getActors().size(); ++i) {
				this.hitByBomb((Enemy) GameConfig.lowerEnemies.getActors().get(i));
			}
			GameConfig.bulletGroup.clear();
		}
	}

	/**
	 * Each enemy bullet (mode 1) is hidden and replaced by a state-4 item, worth 50 points, at the
	 * bullet's position; player bullets are left alone.
	 */
	public final void useAbsorbSkill() {
		if (this.player.bombScoreNum + SaveData.bombScoreNum > 0
				&& this.player.isVisible() && this.player.inPlay
				&& this.player.controllable) {
			final PlayerPlane player = this.player;
			if (player.bombScoreNum > 0) {
				--player.bombScoreNum;
			} else if (SaveData.bombScoreNum > 0) {
				--SaveData.bombScoreNum;
				SaveData.save();
			}
			AudioHelper
					.playSound(GameConfig.soundCache.get("useskill_absorb_bullets.ogg"));
			for (int i = 0; i < GameConfig.bulletGroup.getActors().size(); ++i) {
				final Missile bullet = (Missile) GameConfig.bulletGroup.getActors().get(i);
				switch (bullet.mode) {
				case 1: {
					bullet.setVisible(false);
					spawnItem(4, bullet.x, bullet.y);
					break;
				}
				default:
					break;
				}
			}
		}
	}

	/**
	 * A charge cannot be spent while a warp is already running, so one warp always lasts the full
	 * 150 frames.
	 */
	public final void useTimeWarp() {
		if (this.player.bombTimeNum + SaveData.bombTimeNum > 0
				&& this.player.isVisible() && this.player.inPlay
				&& this.player.controllable && !this.timeWarping) {
			AudioHelper
					.playSound(GameConfig.soundCache.get("useskill_timewarp.wav"));
			final PlayerPlane player = this.player;
			if (player.bombTimeNum > 0) {
				--player.bombTimeNum;
			} else if (SaveData.bombTimeNum > 0) {
				--SaveData.bombTimeNum;
				SaveData.save();
			}
			this.timeWarpFrames = 150;
			this.timeWarping = true;
		}
	}

	/**
	 * Finished or invisible enemies are skipped. A kill gives the same effect, item, kill count
	 * and score as a bullet kill, but it does not raise the combo.
	 */
	private void hitByBomb(final Enemy enemy) {
		if (enemy.isVisible() && !enemy.finished) {
			enemy.health -= 200;
			if (enemy.health <= 0) {
				spawnEffect(enemy.tier, enemy.x, enemy.y, enemy.movePattern);
				spawnItem(enemy.lastAnim, enemy.x, enemy.y);
				enemy.dismiss();
				++this.killCount;
				this.score += enemy.bulletCount;
				if (enemy.looping) {
					this.endStage();
				}
			}
		}
	}

	/**
	 * No check on the bullet's own visibility is made here, so each call relies on collidesWith
	 * for the current state of the bullet.
	 */
	private void bulletHitEnemy(final Missile bullet, final Enemy enemy) {
		// 敌方在屏幕外、已消失、已结束，或者没有击中敌方
		if (enemy.y <= 0.0f || !enemy.isVisible() || enemy.finished
				|| !bullet.collidesWith(enemy)) {
			return;
		}
		// 敌方被击中
		enemy.health -= bullet.power;
		// 敌方扣血完毕
		if (enemy.health <= 0) {
			// 生成爆炸效果
			spawnEffect(enemy.tier, enemy.x, enemy.y, enemy.movePattern);
			enemy.dismiss();
			++this.killCount; // 敌方击杀数+1
			this.score += enemy.bulletCount; // 加分
			spawnItem(enemy.lastAnim, enemy.x, enemy.y); // 生成道具
			if (enemy.looping) {
				// 击毁该敌方即结束关卡
				endStage();
			}
		} 
		// 敌方没有死亡
		else {
			// The hit spark for a non-lethal hit appears only for weapon types 0 and 1.
			switch (this.player.weaponType) {
			case 0:
			case 1:
				// 生成精灵效果
				spawnEffect(0, bullet.x, bullet.y, enemy.movePattern);
				break;
			}
		}
		// The bullet is hidden and the combo rises on both lethal and non-lethal hits.
		bullet.setVisible(false); // 子弹消失
		++this.combo; // 连击+1
		this.hitIdleFrames = 0;
	}

	/*
	 * 关卡结束
	 *  记录时间
	 *  震动1000毫秒
	 *  开启震屏
	 *  标记结束
	 *  停止背景音乐
	 */
	private void endStage() {
		// For example, a start time of 10 000 and a current time of 70 000 leave 60 000 ms;
		// setting gameOver then starts the ending sequence in update().
		this.elapsedMillis = System.currentTimeMillis() - this.elapsedMillis;
		GameUtils.vibrate(1000);
		this.startShake();
		this.gameOver = true; 
		AudioHelper.stopMusic();
	}

	// 开启震屏
	private void startShake() {
		// A shake that is already running is not restarted or lengthened.
		if (!this.screenShaking) {
			this.shakeDuration = 6;
			this.shakeIntensity = 8;
			this.screenShaking = true;
		}
	}

	public final void setScenery(final int type) {
		if (this.scenery != null) {
			// Screens narrower than 480 pixels have no scenery, so this call does nothing there.
			this.scenery.setType(type);
		}
	}

	public final void setSpeed(final int frames, final int value) {
		// The value holds for the given number of frames, after which update() lowers it by 1
		// every 20 frames until it reaches 1.
		this.speed = value;
		this.speedUpFrames = frames;
		if (this.player.isVisible()) {
			AudioHelper.playSound(GameConfig.soundCache.get("player_speedup.ogg"));
		}
	}

	// 是否时间暂停，且跳过当前间隔帧
	private boolean isSkillBlocked(final int status) {
		// For example, with status 5 and timeWarpFrames at 147, 147 % 5 = 2, so the frame is
		// blocked; at 145 it runs. Outside a warp nothing is blocked.
		return this.timeWarping && this.timeWarpFrames % status != 0;
	}

	public final void returnToMenu() {
		// Music is switched and enemies are silenced before the menu screen takes over.
		AudioHelper.stopMusic();
		AudioHelper.loadMusic("title.ogg");
		clearEnemies();
		this.getGame().setScreen(new MainMenu(this.getGame()));
	}
	
	/**
	 * Static and null-checked, so it can be called before create() has built the groups; only
	 * enemyGroup is walked.
	 */
	public static void clearEnemies() {
		if (GameConfig.enemyGroup != null) {
			for (int i = 0; i < GameConfig.enemyGroup.getActors().size(); ++i) {
				((Enemy) GameConfig.enemyGroup.getActors().get(i)).silence();
			}
		}
	}

	@Override
	public final void pause() {
		// Only the game state moves to setup and routes input to the pause menu; enemies are
		// silenced in every state.
		if (this.state == stateGame) {
			this.setState(stateSetup);
			Gdx.input.setInputProcessor(this.pauseMenu.stage);
		}
		clearEnemies();
	}

	@Override
	public final void resume() {
		
	}

	@Override
	public final void dispose() {
		// The result and tip screens are created only on demand, so they are disposed only when
		// they exist.
		this.stage.clear();
		this.stage.dispose();
		DataStore.clear();
		this.popups.dispose();
		this.pauseMenu.dispose();
		if (this.resultScreen != null) {
			this.resultScreen.dispose();
		}
		this.storeScreen.dispose();
		if (this.tipScreen != null) {
			this.tipScreen.dispose();
		}
		this.mapRenderer.dispose();
		this.tileAtlas.dispose();
		this.stageScript.clearEnemies();
	}

	@Override
	public final void onBackPressed() {
		// Back is routed to whichever overlay is active; the rank, pause and menu states ignore
		// it.
		switch (this.state) {
		case stateGame: {
			// Back while playing opens the setup state the same way pause() does.
			this.setState(stateSetup);
			Gdx.input.setInputProcessor(this.pauseMenu.stage);
			break;
		}
		case stateSetup: {
			this.pauseMenu.onBack();
			break;
		}
		case stateResult: {
			this.resultScreen.onBack();
			break;
		}
		case 5: {
			this.tipScreen.handleBack();
			break;
		}
		}
	}

	@Override
	public final void show() {
		// Input is switched back on each time this screen becomes the active one.
		this.setInputEnabled(true);
	}
}
