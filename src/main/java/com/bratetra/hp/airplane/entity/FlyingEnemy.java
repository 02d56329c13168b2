/*
 * An enemy whose shown action follows its movement: Enemy.tick calls onMove on every step of a
 * move segment, and onMove chooses action 1 for a positive speed, 2 for a negative one and 0 when
 * speed and turn direction are both zero. Drawing skips the base class's debug label.
 */
package com.bratetra.hp.airplane.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bratetra.hp.airplane.GameConfig;

public final class FlyingEnemy extends Enemy {


    private final int stateZero = 0;
    private final int stateOne = 1;
    private final int stateTwo = 2;

    public FlyingEnemy(String assetDir, TextureAtlas atlas, String fileName) {
        super(assetDir, atlas, fileName);
    }


    @Override
    public final void draw(SpriteBatch batch, float delta) {

        drawParts(GameConfig.spriteRenderer, x, y + GameConfig.drawOffsetY, delta);

    }

    @Override
    public final void onMove(int turnDirection, int moveSpeed) {

        if (moveSpeed > 0) {
            if (getAnimIndex() != stateOne) {

                setAnimIndex(stateOne);
            }
        } else if (moveSpeed < 0) {
            if (getAnimIndex() != stateTwo) {

                setAnimIndex(stateTwo);
            }
        }
        // No movement: back to the first action
        if (turnDirection == 0 && moveSpeed == 0) {
            // A zero speed with a nonzero turn direction matches no branch and keeps the current
            // action.
            if (getAnimIndex() != stateZero) {

                setAnimIndex(stateZero);
            }
        }
    }


    @Override
    public final void onStateChange(boolean moveIntoChangePattern) {

    }


    @Override
    public final void dismiss() {

        // With finished set, Enemy.tick stops running fire schedules and move segments, but
        // scrolling, scheduled action changes and frame updates still run.
        finished = true;
        setVisible(false);
    }
}
