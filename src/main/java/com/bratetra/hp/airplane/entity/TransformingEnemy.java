/*
 * An enemy whose actions follow its firing: Enemy.tick calls onStateChange(true) on every tick a
 * fire pattern runs, showing action 3, and onStateChange(false) when the pattern's rows are used
 * up, showing action 2. While action 1 is shown, onMove switches to action 2 after its last frame
 * and plays a sound on frame 0.
 */
package com.bratetra.hp.airplane.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bratetra.hp.airplane.audio.AudioHelper;
import com.bratetra.hp.airplane.GameConfig;

public final class TransformingEnemy extends Enemy {
    private final int stateZero = 0;
    private final int stateOne = 1;
    private final int stateTwo = 2;
    private final int stateThree = 3;

    public TransformingEnemy(String assetDir, TextureAtlas atlas, String fileName) {
        super(assetDir, atlas, fileName);
    }


    @Override
    public final void draw(SpriteBatch batch, float delta) {
        drawParts(GameConfig.spriteRenderer, x, y + GameConfig.drawOffsetY, delta);

    }

    @Override
    public final void onMove(int turnDirection, int moveSpeed) {
        if (getAnimIndex() == stateOne) {
            // When the action has finished, switch to the next one
            if (isLastFrame() && getAnimIndex() != stateTwo) {
                setAnimIndex(stateTwo);
            }
            // Play the sound at frame 0
            if (getFrameIndex() == 0) {
                AudioHelper.playSound(GameConfig.soundCache.get("enemy_transformer.ogg"));
            }
        }
    }

    @Override
    public final void onStateChange(boolean moveIntoChangePattern) {
        // true arrives on every tick the pattern is active, so the action check avoids restarting
        // action 3 from frame 0 each time.
        if (moveIntoChangePattern) {
            if (getAnimIndex() != stateThree) {

                setAnimIndex(stateThree);
            }
        } else {

            if (getAnimIndex() != stateTwo) {
                setAnimIndex(stateTwo);
            }
        }
    }


    @Override
    public final void dismiss() {
        finished = true;
        setVisible(false);
    }
}
