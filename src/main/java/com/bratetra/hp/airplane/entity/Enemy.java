package com.bratetra.hp.airplane.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bratetra.hp.airplane.audio.AudioHelper;
import com.bratetra.hp.airplane.audio.GameUtils;
import com.bratetra.hp.airplane.audio.TrigTable;
import com.bratetra.hp.airplane.DigitLabel;
import com.bratetra.hp.airplane.Settings;
import com.bratetra.hp.airplane.GameConfig;
import com.bratetra.hp.airplane.GameScreen;
import com.bratetra.hp.airplane.render.SpriteActor;

import java.util.Vector;

/**
 * Base class for enemies: scheduled movement, firing and animation changes, and rendering.
 */
public abstract class Enemy extends SpriteActor {

    public byte movePattern;
    public int health;
    public int spawnFrame;
    public byte tier;
    public String name;
    public Sound sound;
    public int[][] spawnOffsets;
    public int[] spawnParams;

    public Vector<int[]> moves;

    public Vector<int[]> fireSchedule;

    public Vector<int[]> stateChanges;

    public float targetX, targetY;

    public boolean finished, spawnEnabled;
    public int bulletCount;

    public boolean looping;

    private int pathIndex, pathStep, shotIndex, shotTick, stateTick, stateIndex, patternRow, animTick;
    private boolean soundPlayed;
    public int lastAnim = -1;
    /**
     * Candidate pattern indices for the 999999 (small), 999998 (medium) and 999997 (large) random
     * picks.
     */
    private final int[] poolSmall = {0, 1, 2,};
    private final int[] poolMedium = {3, 4, 5, 6};
    private final int[] poolLarge = {7, 8, 9, 10, 11, 12};
    private DigitLabel debugLabel;

    public Enemy(String assetDir, TextureAtlas atlas, String fileName) {
        super(assetDir, atlas, fileName);

        startDefault();
        if (Settings.debugMode) {
            TextureAtlas.AtlasRegion glyphs = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "pack_num02"), Gdx.files.internal(GameConfig.uiDir)).findRegion("num02");
            debugLabel = new DigitLabel(glyphs, 1, "numFontDebug");
        }
    }


    public final void silence() {
        if (soundPlayed && sound != null) AudioHelper.stopSound(sound);
    }


    public final void fireSpawnPattern() {
        silence();
        if (spawnEnabled) {
            int field = spawnParams[0], grid = spawnParams[1], speed = spawnParams[2];
            GridData gd = GameConfig.barrages[grid];
            int[][] cells = gd.cells;
            // Only row 0 of the pattern is fired, all at once, with offset mode 0; the wait column
            // is skipped.
            for (int i = 1; i < cells[0].length; i++)
                fireBullet(field, cells[0][i], speed, 0);
        }
    }


    public final void loadSchedules(Vector<int[]> schedules) {
        moves = new Vector<int[]>();
        fireSchedule = new Vector<int[]>();
        stateChanges = new Vector<int[]>();
        for (int i = 0; i < schedules.size(); i++) {
            int[] schedule = schedules.elementAt(i);
            // Element 0 of each schedule picks its list: 0 = move, 1 = fire, 2 = animation change.
            // Other values are dropped.
            switch (schedule[0]) {
                case 0:
                    moves.add(schedule);
                    break;
                case 1:
                    fireSchedule.add(schedule);
                    break;
                case 2:
                    stateChanges.add(schedule);
                    break;
            }
        }
    }


    public void dismiss() {
    }

    public final void tick(GameScreen screen) {
        if (!finished) {

            targetX = screen.player.x;
            targetY = screen.player.y;

            // Shots are executed per time delay
            if (shotIndex < fireSchedule.size() && fireSchedule
                    .elementAt(shotIndex)[1] == shotTick) {
                Vector<int[]> gun = fireSchedule;

                int bulletType = gun.elementAt(shotIndex)[2], pattern =
                        gun.elementAt(shotIndex)[3];
                // Pick a pattern randomly
                switch (pattern) {
                    case 999997:
                        pattern = poolLarge[GameUtils.randomRange(0, poolLarge.length - 1)];
                        break;
                    case 999998:
                        pattern = poolMedium[GameUtils.randomRange(0, poolMedium.length - 1)];
                        break;
                    case 999999:
                        pattern = poolSmall[GameUtils.randomRange(0, poolSmall.length - 1)];
                        break;
                }
                int speed = gun.elementAt(shotIndex)[4], offsetMode =
                        gun.elementAt(shotIndex)[5];
                GridData gd = GameConfig.barrages[pattern];
                int[][] cells = gd.cells;

                // Let subclasses react to the start of a pattern
                onStateChange(true);

                boolean nextScheduleEnabled = false;
                // Fire the row once its tick count is reached
                if (patternRow < cells.length && cells[patternRow][0] == animTick) {
                    for (int j = 1;
                         j < cells[patternRow].length; j++) {
                        // Elements after the first are firing angles
                        fireBullet(bulletType, cells[patternRow][j], speed, offsetMode);
                    }
                    // Row+1
                    patternRow++;
                    animTick = 0;
                } else if (patternRow >= cells.length) {
                    animTick = 0;
                    patternRow = 0;

                    // Let subclasses react to the end of a pattern
                    onStateChange(false);

                    nextScheduleEnabled = true;
                } else {
                    animTick++;
                }
                // Switch to next schedule when the pattern ended
                if (nextScheduleEnabled) {
                    shotIndex++;
                    shotTick = 0;
                }
            } else if (shotIndex < fireSchedule.size()) {
                // Not yet time for the event, advance to the next tick
                shotTick++;
            } else {
                // After the last schedule, start over if looping is enabled
                if (this.looping) {
                    // shotTick is not reset here; it is already 0 after the last pattern finished.
                    shotIndex = 0;
                }
            }
        }
        if (screen.running) {
            switch (movePattern) {
                // Scroll with the game
                case 0:
                    y -= screen.speed;
                    break;
                // Now and then scroll one pixel faster
                case 1:
                case 2:
                    if (GameUtils.everyNthFrame(4)) {
                        y -= (screen.speed + 1);
                    } else {
                        y -= screen.speed;
                    }
                    break;
            }
        }
        if (!finished) {
            if (y <= 850 && !soundPlayed && sound != null) {
                // Start the enemy's sound once it comes near the screen
                AudioHelper.loopSound(sound);
                soundPlayed = true;
            }
            // Is the current move segment done?
            if (moves.elementAt(pathIndex)[2] == pathStep) {
                // Then move on to the next segment
                if (pathIndex < moves.size() - 1) {
                    pathIndex++;
                    pathStep = 0;
                }

            } else {
                // Move according to the segment's pattern
                int turnDirection = moves.elementAt(pathIndex)[3], moveSpeed =
                        moves.elementAt(pathIndex)[4];
                switch (moves.elementAt(pathIndex)[1]) {
                    case 1:
                        if (x < targetX) {
                            x += moveSpeed;
                            turnDirection = 1;
                        } else if (x > targetX) {
                            x -= moveSpeed;
                            turnDirection = -1;
                        }
                        break;
                    case 2:
                        y -= moveSpeed;
                        // Resetting the step count means this segment never ends; the enemy homes
                        // on the player's x while climbing.
                        pathStep = 0;
                        if (x < targetX) {
                            x += moveSpeed;
                            turnDirection = 1;
                        }
                        // Not an else-if, so right after stepping past targetX the enemy can step
                        // back in the same tick.
                        if (x > targetX) {
                            x -= moveSpeed;
                            turnDirection = -1;
                        }
                        break;
                    // Straight line
                    default:
                        x += turnDirection;
                        y += moveSpeed;
                        break;

                }
                // Let subclasses react to the movement
                onMove(turnDirection, moveSpeed);
                // Step increased every tick
                pathStep++;
            }
            // Hide the enemy once it is far off screen
            if (x < -100 || x > 480 + 100 || y < -100 || y > 800 + 100) {
                setVisible(false);
            }
        }
        // Applying a new animation
        if (stateIndex < stateChanges.size() && stateChanges.elementAt(stateIndex)[1] == stateTick) {
            int state = stateChanges.elementAt(stateIndex)[2];
            int mode = stateChanges.elementAt(stateIndex)[3];
            int cycles = stateChanges.elementAt(stateIndex)[4];
            // Switch only if this animation is not already active
            if (this.getAnimIndex() != state) {
                this.stopPlaying();
                this.setLoops(cycles);
                this.start(mode);
                this.setAnimIndex(state);
            }
            // Move to next change
            stateIndex++;
            // Reset progress ticks
            stateTick = 0;
        } else if (stateIndex < stateChanges.size()) {
            stateTick++;
        }
        // Advance the sprite animation
        this.update();
    }

    public void onMove(int turnDirection, int speed) {
    }

    private void fireBullet(int bulletType, int angle, int speed, int offsetMode) {
        // Clone bullet
        Missile b = (Missile) GameConfig.bulletTypes[bulletType].clone();
        b.mode = 1;
        // Starting point of the bullet
        b.startX = b.x = x + spawnOffsets[offsetMode][0];
        b.startY = b.y = y + spawnOffsets[offsetMode][1];

        // Assign the speed of the bullet
        b.speed = speed;
        // Angle -1: aim at the target position
        if (angle == -1) {
            // -1 aims at the player position captured at the start of this tick.
            b.heading = TrigTable.angleOf(x, y, targetX, targetY);
        } else {
            b.heading = angle;
        }

        // Angle -2: homing bullet
        if (angle == -2)
            b.seeking = true;

        GameConfig.bulletGroup.addActor(b);
    }

    @Override
    public void draw(SpriteBatch batch, float delta) {
        drawParts(GameConfig.spriteRenderer, x, y + GameConfig.drawOffsetY, delta);

        // In debug mode, draw the spawn frame next to the enemy
        if (Settings.debugMode) {
            debugLabel.x = x;
            debugLabel.y = y;
            debugLabel.setValue(spawnFrame);
            debugLabel.draw(batch, delta);
        }
    }

    public void onStateChange(boolean moveIntoChangePattern) {
    }
}
