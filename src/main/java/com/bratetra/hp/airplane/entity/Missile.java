/*
 * A bullet actor, cloned from templates by Enemy.fireBullet, which sets mode 1, the start point,
 * speed and heading. Each steer call moves it one step: straight bullets recompute their position
 * from the start point and the distance travelled, seeking bullets in mode 0 chase the first
 * visible enemy with health left, and in mode 1 chase the player for a limited number of steps.
 * After moving, the missile is hidden once outside the play area and its animation is advanced.
 */
package com.bratetra.hp.airplane.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bratetra.hp.airplane.audio.TrigTable;
import com.bratetra.hp.airplane.GameConfig;
import com.bratetra.hp.airplane.GameScreen;
import com.bratetra.hp.airplane.render.SpriteActor;

public final class Missile extends SpriteActor {
    /**
     * Distance covered so far in straight flight; it grows by speed on every steer call.
     */
    public int travel;
    public float startX, startY;
    /**
     * Group and index of the chased enemy: group 0 is enemyGroup, 1 upperEnemies, 2 lowerEnemies;
     * an index of -1 means no enemy was found.
     */
    public int[] target = {-1, -1};
    public byte mode;
    public double heading;
    public boolean aimed, seeking;
    public int power = 1;
    public int speed;
    public String label;

    /**
     * Counts mode 1 homing steps; at maxTurns steering ends and the missile keeps its last
     * heading.
     */
    private int turnSteps;
    private final int maxTurns = 150;

    public Missile(String assetDir, TextureAtlas atlas, String fileName) {
        super(assetDir, atlas, fileName);

        startDefault();
    }

    /**
     * Move the missile.
     * - If {@code seeking} and mode 0, fly toward the first live enemy.
     * - If {@code seeking} and mode 1, fly toward the player for a limited number of steps.
     * - Otherwise fly in a straight line at {@code heading}.
     * Also handles off-screen culling and sprite animation update.
     */
    public final void steer(GameScreen screen) {
        if (seeking) {
            switch (mode) {
                case 0:
                    // Search the enemy groups in order for the first live enemy
                    int[] found = {-1, -1};
                    for (int i = 0; i < GameConfig.enemyGroup.getActors().size(); i++) {
                        Enemy e = (Enemy) GameConfig.enemyGroup.getActors().get(i);
                        if (e.isVisible() && e.health > 0) {
                            found = new int[]{0, i};
                            break;
                        }
                    }
                    if (found[1] == -1) {
                        for (int i = 0; i < GameConfig.upperEnemies.getActors().size(); i++) {
                            Enemy e = (Enemy) GameConfig.upperEnemies.getActors().get(i);
                            if (e.isVisible() && e.health > 0) {
                                found = new int[]{1, i};
                                break;
                            }
                        }
                    }
                    if (found[1] == -1) {
                        for (int i = 0; i < GameConfig.lowerEnemies.getActors().size(); i++) {
                            Enemy e = (Enemy) GameConfig.lowerEnemies.getActors().get(i);
                            if (e.isVisible() && e.health > 0) {
                                found = new int[]{2, i};
                                break;
                            }
                        }
                    }
                    target = found;
                    if (target[1] == -1) {
                        // With no target, heading 180 gives sin 0 and cos -1, so x stays and y
                        // grows by speed, e.g. speed 6 adds 6 to y per call.
                        heading = 180.0;
                        x = (float) (x + speed * Math.sin(heading * Math.PI / 180.0));
                        y = (float) (y - speed * Math.cos(heading * Math.PI / 180.0));
                    } else {
                        float targetX = 0, targetY = 0;
                        switch (target[0]) {
                            case 0:
                                targetX = GameConfig.enemyGroup.getActors().get(target[1]).x;
                                targetY = GameConfig.enemyGroup.getActors().get(target[1]).y;
                                break;
                            case 1:
                                targetX = GameConfig.upperEnemies.getActors().get(target[1]).x;
                                targetY = GameConfig.upperEnemies.getActors().get(target[1]).y;
                                break;
                            case 2:
                                targetX = GameConfig.lowerEnemies.getActors().get(target[1]).x;
                                targetY = GameConfig.lowerEnemies.getActors().get(target[1]).y;
                                break;
                        }

                        double deltaX = x - targetX;
                        double deltaY = y - targetY;

                        // Deltas point from the target to the missile; e.g. target 100 above in y:
                        // atan2(-100, 0) is -90, 270 - 90 = 180, and heading 180 moves y up toward
                        // it. The range of atan2 keeps the sum within 90 to 450, so the modulo
                        // never gives a negative heading.
                        heading = (270.0 + Math.atan2(deltaY, deltaX) * 180.0 / Math.PI) % 360.0;
                        // Within speed of the target on both axes the missile stays put and only
                        // its heading is updated.
                        if (Math.abs(deltaX) > speed || Math.abs(deltaY) > speed) {
                            x = (float) (x + speed * Math.sin(heading * Math.PI / 180.0));
                            y = (float) (y - speed * Math.cos(heading * Math.PI / 180.0));
                        }
                    }
                    // setAngle takes the value modulo 360, so heading 270 turns the sprite to 90.
                    setAngle((int) heading + 180);
                    break;
                case 1:
                    // A hidden player or spent turns falls through to straight flight on the last
                    // computed heading.
                    if (screen.player.isVisible() && turnSteps < maxTurns) {
                        double deltaX = x - screen.player.x;
                        double deltaY = y - screen.player.y;
                        heading = (270.0 + Math.atan2(deltaY, deltaX) * 180.0 / Math.PI) % 360.0;
                        if (Math.abs(deltaX) > speed || Math.abs(deltaY) > speed) {
                            x = (float) (x + speed * Math.sin(heading * Math.PI / 180.0));
                            y = (float) (y - speed * Math.cos(heading * Math.PI / 180.0));
                        }
                        turnSteps++;
                    } else {
                        x = (float) (x + speed * Math.sin(heading * Math.PI / 180.0));
                        y = (float) (y - speed * Math.cos(heading * Math.PI / 180.0));
                    }
                    setAngle((int) heading + 180);
                    break;
            }
        } else {
            // Position is rebuilt from startX and startY every call, so changes to x or y made
            // elsewhere do not carry over; the product with the table value is shifted right 14
            // bits as an integer.
            travel += speed;
            x = startX + (travel * TrigTable.cos((int) heading) >> 14);
            y = startY - (travel * TrigTable.sin((int) heading) >> 14);
        }
        // Hidden 20 pixels past either side, or above 800 minus the board height, or below 0.
        if (x < -20 || x > 480 + 20 || y < 0 || y > 800 - GameConfig.boardHeight)
            setVisible(false);

        this.update();
    }


    @Override
    public final void draw(SpriteBatch batch, float delta) {
        drawParts(GameConfig.spriteRenderer, x, y + GameConfig.drawOffsetY, delta);
    }
}
