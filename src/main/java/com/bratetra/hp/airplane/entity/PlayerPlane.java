/*
 * Flies, steers, arms and draws the player's plane, driven by one updatePlane call per game tick.
 * That call fires the current weapon pattern, lifts the plane in from below until it is in play,
 * counts the shield down, steers by touch or tilt, picks a direction animation, clamps the
 * position and then calls update. fireBullet clones bullet prototypes from GameConfig.bulletTypes
 * into GameConfig.bulletGroup. draw layers shadow, muzzle fire, shield and plane. respawn resets
 * the per-life state, and useShield spends stage or saved shield stock.
 */
package com.bratetra.hp.airplane.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.bratetra.hp.airplane.GameConfig;
import com.bratetra.hp.airplane.SaveData;
import com.bratetra.hp.airplane.Settings;
import com.bratetra.hp.airplane.audio.AudioHelper;
import com.bratetra.hp.airplane.render.SpriteActor;

/** Represents the player's plane. */
public final class PlayerPlane extends SpriteActor {
	/**
	 * inPlay gates firing and controllable gates steering; both stay false from respawn until the
	 * entry climb ends.
	 */
	public boolean inPlay, controllable;
	public int moveSpeed, weaponLevel; // weaponLevel: 0..2
	public float startX;
	private boolean canFire;
	private int dragX, dragY;
	private float prevX, prevY, stepX, stepY;
	/**
	 * fireCooldown toggles between 0 and 1, so every weapon acts only on every second tick.
	 */
	private int fireCooldown, tick, burstCount, spreadOffset;
	private long lastSoundTime;
	private int shieldTimer;
	private boolean lowHealthWarned;
	public boolean shieldOn, missileReady;
	public float lives = Settings.lives;
	public final int TYPE_NORMAL = 0,
			TYPE_HELIX = 1,
			TYPE_LASER = 2,
			TYPE_SHIELD = 3,
			TYPE_FIRE = 4;
	private final int DEFAULT_LEVEL = 2,
			MAX_HEALTH = 200;
	private boolean entering = true;
	private String[] shotSounds = new String[] { "player_shot_nomral.ogg", "player_shot_helix.ogg",
			"player_shot_laser.ogg" };

	private int[][] patterns = {
			new int[3],
			{ 1, 2, 3 },
			{ 4, 5, 6 },
	};

	// Touch move target; -1 when there is none.
	private float targetX = -1,
			targetY = -1;
	/**
	 * A drag delta is scaled by 1 + dragGain/10 in integer math, e.g. a delta of 10 becomes 10 +
	 * 2*10/10 = 12.
	 */
	private int dragGain = 2,
			touchDivisor = 5; // number of steps to reach the touch target.

	final Vector2 touchPoint = new Vector2();

	// Helix shot weave range
	private int spreadMax = 24,
			spreadLimit = 48;
	/**
	 * Sentinel heading for fireBullet that gives an aimed shot at 270.
	 */
	int NO_ANGLE = -999999;

	// Sprite actors
	private SpriteActor shadowSprite, shieldSprite, fireSprite;

	// Health and inventory:
	public float health;
	public int
			weaponType,
			bombScoreNum,
			bombTimeNum,
			shieldNum,
			bombNum;

	/**
	 * respawn runs last so that it sets the position, speed, shield and bombs after the sprites
	 * exist.
	 */
	public PlayerPlane(String scheduleName, TextureAtlas atlas, String spriteName) {
		super(scheduleName, atlas, spriteName);
		startDefault();
		if (Settings.shadowEnabled)
			shadowSprite = new SpriteActor(scheduleName, atlas, "shadow");
		shieldSprite = new SpriteActor(scheduleName, atlas, "shield");
		shieldSprite.setSlowDelay();
		shieldSprite.startDefault();
		fireSprite = new SpriteActor(scheduleName, atlas, "fire0");
		fireSprite.setSlowDelay();
		fireSprite.startDefault();
		startX = GameConfig.startX;
		weaponType = TYPE_NORMAL;
		bombScoreNum = 0;
		bombTimeNum = 0;
		shieldNum = 0;
		bombNum = 0;
		respawn();
	}

	public final void respawn() {
		setVisible(true);

		// The plane starts at y 0 and the entry step in updatePlane raises it into the field.
		setPosition(120, 0);
		setAnimIndex(0);
		setFrameIndex(0);
		moveSpeed = 6;
		// Every new life starts with a silent 200-tick shield.
		activateShield(false);
		controllable = false;
		missileReady = false;
		inPlay = false;
		canFire = true;
		controllable = false;
		entering = true;
		lowHealthWarned = false;
		// Losing a life costs one weapon level, but never goes below 0: 2 becomes 1 and 0 stays 0.
		weaponLevel = weaponLevel > 0 ? weaponLevel - 1 : 0;
		health = GameConfig.maxHealth;
		bombNum = GameConfig.startBombNum;
		prevX = 0;
		prevY = 0;
		targetY = -1;
		targetX = -1;
	}

	public final void updatePlane() {
		int angle;
		if (isVisible()) {
			if (weaponLevel > 2)
				weaponLevel = 2;

			// Fire the current weapon at its level.
			tick++;
			if (inPlay) {
				switch (weaponType) {
				case TYPE_NORMAL:
					switch (weaponLevel) {
					case 0:
						// Fan burst: three volleys, then a pause
						canFire = false;

						if (fireCooldown <= 0) {
							fireCooldown++;
						} else {
							fireCooldown = 0;
							// On firing ticks burstCount goes 1, 2, 3 with a volley, then 4 and 5
							// silently, and the next firing tick resets it to 0, so each three
							// volleys are followed by three quiet firing ticks.
							if (burstCount < 5) {
								angle = 270;
								burstCount++;
								if (burstCount < 4) {
									// Mirrored pairs around the nose, with headings 10 degrees to
									// either side of 270 and one straight pair.
									fireBullet(14, x + 16 + 20, y + 16, angle + 10, 40);
									fireBullet(14, x + 16, y + 10, angle + 10, 40);
									fireBullet(13, x - 12, y + 30, angle, 40);
									fireBullet(13, x + 12, y + 30, angle, 40);
									fireBullet(12, x - 16, y + 10, angle - 10, 40);
									fireBullet(12, x - 16 - 20, y + 16, angle - 10, 40);
									AudioHelper.playSound(GameConfig.soundCache.get(shotSounds[weaponType]));
									// canFire is true only on volley ticks, which is when draw
									// shows the muzzle flame.
									canFire = true;
								}
							} else {
								burstCount = 0;
							}
						}
						break;
					case 1:
						// Fan burst: three volleys, then a pause
						canFire = false;
						if (fireCooldown <= 0) {
							fireCooldown++;
						} else {
							fireCooldown = 0;
							if (burstCount < 5) {
								angle = 270;
								burstCount++;
								if (burstCount < 4) {
									fireBullet(15, x + 32 + 20, y + 10, angle + 16, 40);
									fireBullet(15, x + 32, y + 10, angle + 16, 40);
									fireBullet(14, x + 16 + 20, y + 20, angle + 8, 40);
									fireBullet(14, x + 16, y + 20, angle + 8, 40);
									fireBullet(13, x - 12, y + 40, angle, 40);
									fireBullet(13, x + 12, y + 40, angle, 40);
									fireBullet(12, x - 16, y + 20, angle - 8, 40);
									fireBullet(12, x - 16 - 20, y + 20, angle - 8, 40);
									fireBullet(11, x - 32, y + 10, angle - 16, 40);
									fireBullet(11, x - 32 - 20, y + 10, angle - 16, 40);
									AudioHelper.playSound(GameConfig.soundCache.get(shotSounds[weaponType]));
									canFire = true;
								}
							} else {
								burstCount = 0;
							}
						}
						break;
					case 2:
						// Fan burst: three volleys, then a pause
						canFire = false;
						if (fireCooldown <= 0) {
							fireCooldown++;
						} else {
							fireCooldown = 0;
							if (burstCount < 5) {
								angle = 270;
								burstCount++;
								if (burstCount < 4) {
									fireBullet(15, x + 24 + 40, y + 10, angle + 16, 40);
									fireBullet(15, x + 24 + 20, y + 10, angle + 16, 40);
									fireBullet(15, x + 24, y + 10, angle + 16, 40);
									fireBullet(14, x + 12 + 40, y + 20, angle + 8, 40);
									fireBullet(14, x + 12 + 20, y + 20, angle + 8, 40);
									fireBullet(14, x + 12, y + 20, angle + 8, 40);
									fireBullet(13, x - 20, y + 40, angle, 40);
									fireBullet(13, x, y + 40, angle, 40);
									fireBullet(13, x + 20, y + 40, angle, 40);
									fireBullet(12, x - 12, y + 20, angle - 8, 40);
									fireBullet(12, x - 12 - 20, y + 20, angle - 8, 40);
									fireBullet(12, x - 12 - 40, y + 20, angle - 8, 40);
									fireBullet(11, x - 24, y + 10, angle - 16, 40);
									fireBullet(11, x - 24 - 20, y + 10, angle - 16, 40);
									fireBullet(11, x - 24 - 40, y + 10, angle - 16, 40);
									AudioHelper.playSound(GameConfig.soundCache.get(shotSounds[weaponType]));
									canFire = true;
								}
							} else {
								burstCount = 0;
							}
						}
						break;
					}
					break;
				case TYPE_HELIX:
					switch (weaponLevel) {
					case 0:
						// Single shot
						if (fireCooldown <= 0) {
							fireCooldown++;
						} else {
							fireCooldown = 0;
							angle = 270;
							fireBullet(5, x, y - 4, angle, 30);

							// spreadOffset steps down by one per shot from spreadMax to -spreadMax
							// and then jumps back, so paired shots at x ± spreadOffset start 48 px
							// apart, meet at 0 and cross over. Level 0 advances it too.
							if (spreadOffset > -spreadMax) {
								spreadOffset--;
							} else {
								spreadOffset = spreadMax;
							}

							// The helix sound plays at most once every 850 ms, however often it
							// fires.
							if (System.currentTimeMillis() - lastSoundTime > 850) {
								AudioHelper.playSound(GameConfig.soundCache.get(shotSounds[weaponType]));
								lastSoundTime = System.currentTimeMillis();
							}
						}
						break;
					case 1:
						// Double shot
						if (fireCooldown <= 0) {
							fireCooldown++;
						} else {
							fireCooldown = 0;
							angle = 270;
							fireBullet(5, x - spreadOffset, y - 4, angle, 30);
							fireBullet(5, x + spreadOffset, y - 4, angle, 30);

							if (spreadOffset > -spreadMax) {
								spreadOffset--;
							} else {
								spreadOffset = spreadMax;
							}

							if (System.currentTimeMillis() - lastSoundTime > 850) {
								AudioHelper.playSound(GameConfig.soundCache.get(shotSounds[weaponType]));
								lastSoundTime = System.currentTimeMillis();
							}
						}
						break;
					case 2:
						// Triple shot
						if (fireCooldown <= 0) {
							fireCooldown++;
						} else {
							fireCooldown = 0;
							angle = 270;
							fireBullet(5, x - spreadOffset, y - 4, angle, 30);
							fireBullet(4, x, y - 60, angle, 25);
							fireBullet(5, x + spreadOffset, y - 4, angle, 30);

							if (spreadOffset > -spreadMax) {
								spreadOffset--;
							} else {
								spreadOffset = spreadMax;
							}

							if (System.currentTimeMillis() - lastSoundTime > 850) {
								AudioHelper.playSound(GameConfig.soundCache.get(shotSounds[weaponType]));
								lastSoundTime = System.currentTimeMillis();
							}
						}
						break;
					}
					break;
				} // end switch

				// Launch a pair of homing missiles every 100 ticks.
				if (missileReady && (tick % 100 == 0)) {
					switch (weaponType) {
					case TYPE_NORMAL:
					case TYPE_HELIX:
						fireBullet(16, x - 52, y - 4, -2, 4);
						fireBullet(16, x + 52, y - 4, -2, 4);
						break;
					} // end switch
				}
			} // end if (inPlay)
		}

		// y climbs 16 per tick: 0, 16, ..., 192, 208, and the jet sound plays exactly when it
		// passes 64. The tick after it reaches 208 the plane is in play and controllable.
		if (entering) {
			if (y < 200)
			{
				y += 16;
				if (y == 64)
					AudioHelper.playSound(GameConfig.soundCache.get("player_jetfly.ogg"));
			} else {
				inPlay = true;
				entering = false;
				controllable = true;
			}
		}
		// shieldOn stays true only while the timer set by activateShield is above zero.
		if (shieldTimer > 0) {
			shieldTimer--;
		} else {
			shieldOn = false;
		}
		if (controllable) {
			switch (Settings.controlType) {
			case 0: // touch
				// A new touch moves the player towards the touched point in steps.
				if (Gdx.input.justTouched())
					setTouchTarget();

				// Each tick moves by the step that setTouchTarget computed and clamps at the
				// target. This reaches it in about touchDivisor ticks, and then the target is
				// cleared to -1.
				if (targetX != -1 && targetY != -1) {
					if (y < targetY) {
						y += stepY;
						if (y > targetY)
							y = targetY;
					} else {
						y -= stepY;
						if (y < targetY)
							y = targetY;
					}

					if (x < targetX) {
						x += stepX;
						if (x > targetX)
							x = targetX;
					} else {
						x -= stepX;
						if (x < targetX)
							x = targetX;
					}

					if (x == targetX && y == targetY) {
						targetY = -1;
						targetX = -1;
					}
				}

				// While touched, move by the drag delta, amplified by dragGain.
				if (Gdx.input.isTouched()) {
					// While a finger is held the target is refreshed every tick, so stepping and
					// drag both act.
					setTouchTarget();
					dragX = Gdx.input.getDeltaX();
					dragY = Gdx.input.getDeltaY();
					dragX = dragX + dragGain * dragX / 10;
					dragY = dragY + dragGain * dragY / 10;
					x += dragX;
					// Gdx input y grows downwards, so the drag delta is subtracted.
					y -= dragY;
				}
				break;
			case 1: // tilt (accelerometer)
				float accelX = Gdx.input.getAccelerometerX();
				float accelY = Gdx.input.getAccelerometerY();
				// moveSpeed / 2 is integer division: a speed of 6 scales the tilt reading by 3.
				x -= accelX * (moveSpeed / 2);
				y -= accelY * (moveSpeed / 2);
				break;
			}

			// Pick the animation from the direction of movement.
			if (getAnimIndex() != 0) {
				setAnimIndex(0);
				if (Settings.shadowEnabled)
					shadowSprite.setAnimIndex(0);
			}

			// prevX and prevY are 0 after respawn, so the first steered tick picks no direction
			// animation.
			if (prevY != y & prevY != 0)
			{
				if (y > prevY) {
					if (getAnimIndex() != 0) {
						setAnimIndex(0);
					}
					if (Settings.shadowEnabled) {
						shadowSprite.setAnimIndex(0);
					}
				} else if (y < prevY) {
					if (getAnimIndex() != 1) {
						setAnimIndex(1);
					}
					if (Settings.shadowEnabled) {
						shadowSprite.setAnimIndex(1);
					}
				}
			}
			if (prevX != x & prevX != 0) {
				if (x < prevX) {
					if (getAnimIndex() != 2) {
						setAnimIndex(2);
					}
					if (Settings.shadowEnabled) {
						shadowSprite.setAnimIndex(2);
					}
				} else if (x > prevX) {
					if (getAnimIndex() != 3) {
						setAnimIndex(3);
					}
					if (Settings.shadowEnabled) {
						shadowSprite.setAnimIndex(3);
					}
				}
			}
			prevX = x;
			prevY = y;
			// Keep the player position on-screen.
			if (x > stage.width())
				x = stage.width();
			if (x < 0)
				x = 0;
			// The top limit leaves GameConfig.boardHeight free at the top of the stage.
			if (y > stage.height() - GameConfig.boardHeight)
				y = stage.height() - GameConfig.boardHeight;
			if (y < 0)
				y = 0;
		}
		// The low-health warning plays once per life; respawn resets the flag.
		if ((health / GameConfig.maxHealth) <= 0.3 && !lowHealthWarned) {
			lowHealthWarned = true;
			AudioHelper.playSound(GameConfig.soundCache.get("warning.ogg"));
		}
		// update runs after all movement, so the sprite uses this tick's position.
		update();
	}

	// Sets the move target to the touched point, raised by offDistance.
	private void setTouchTarget() {
		// The target sits above the finger: 40 units by default, or 32000/height on screens taller
		// than 800 px, e.g. 20 at 1600 px.
		int offDistance = 40;
		if (Gdx.graphics.getHeight() > 800) {
			offDistance = 32000 / Gdx.graphics.getHeight();
			System.out.println("offDistance=" + offDistance);
		}
		stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), touchPoint);
		targetX = touchPoint.x;
		targetY = offDistance + touchPoint.y;
		// Steps come from the distance at touch time, so the target is reached in touchDivisor
		// ticks.
		stepX = Math.abs(x - targetX) / touchDivisor;
		stepY = Math.abs(y - targetY) / touchDivisor;
	}

	private void activateShield(boolean sound) {
		// The shield lasts 200 updatePlane calls.
		shieldTimer = 200;
		shieldOn = true;
		if (sound) {
			AudioHelper.playSound(GameConfig.soundCache.get("useskill_shield.ogg"));
			AudioHelper.playSound(GameConfig.soundCache.get("pickup_shield.ogg"));
		}
	}

	/**
	 * heading is in degrees; the values -2 and NO_ANGLE are special codes.
	 */
	private void fireBullet(int bulletType, float atX, float atY, int heading, int speed) {
		// Each shot is a clone of the prototype at index bulletType, so the prototypes are never
		// changed.
		Missile bullet = (Missile) GameConfig.bulletTypes[bulletType].clone();
		bullet.mode = 0;
		bullet.x = atX;
		bullet.y = atY;
		bullet.startX = atX;
		bullet.startY = atY;
		bullet.speed = speed;

		// -2 marks a homing shot.
		if (heading == -2)
			bullet.seeking = true;

		// NO_ANGLE: fixed heading of 270.
		else if (heading == NO_ANGLE) {
			bullet.heading = 270;
			bullet.aimed = true;
		} else
			bullet.heading = heading;

		// Bullets live in the shared bulletGroup from here on.
		GameConfig.bulletGroup.addActor(bullet);
	}

	@Override
	public final void draw(SpriteBatch batch, float deltaTime) {
		if (isVisible()) {
			if (Settings.shadowEnabled)
				shadowSprite.drawParts(GameConfig.spriteRenderer, x + -20, y + -50 + GameConfig.drawOffsetY, deltaTime);
			// Helix fire never changes canFire, so its flame shows every frame while in play.
			if (inPlay && canFire) {
				// The fire sprite's animation index follows weaponType.
				if (fireSprite.getAnimIndex() != weaponType)
					fireSprite.setAnimationKind(weaponType);
				fireSprite.drawParts(GameConfig.spriteRenderer, x, y + GameConfig.drawOffsetY, deltaTime);
				fireSprite.update();
			}
			if (shieldOn) {
				shieldSprite.drawParts(GameConfig.spriteRenderer, x, y + GameConfig.drawOffsetY, deltaTime);
				shieldSprite.update();
			}
			// The plane is drawn last, on top of its flame and shield.
			drawParts(GameConfig.spriteRenderer, x, y + GameConfig.drawOffsetY, deltaTime);
		}
	}

	public final void useShield() {
		// Using the shield while it is already on does nothing. Shields picked up in the stage are used first, and only
		// then the saved shield stock, which is saved again after being spent.
		if (!shieldOn) {
			if (shieldNum > 0) {
				shieldNum--;
				activateShield(true);
			} else if (SaveData.shieldNum > 0) {
				SaveData.shieldNum--;
				activateShield(true);
				SaveData.save();
			}
		}
	}
}
