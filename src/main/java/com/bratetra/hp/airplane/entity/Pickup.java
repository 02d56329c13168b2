/*
 * A collectible actor that plays its animation once and then hides itself.
 */
package com.bratetra.hp.airplane.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bratetra.hp.airplane.GameConfig;
import com.bratetra.hp.airplane.render.SpriteActor;

public final class Pickup extends SpriteActor {

    public byte kind;
    public String name;

    public Pickup(String assetDir, TextureAtlas atlas, String fileName) {
        super(assetDir, atlas, fileName);
        // update counts a loop each time the frame wraps back to 0; with one loop and mode 17
        // (forward 1 plus hide 16) the actor hides then.
        setLoops(1);
        // Play forward once, then hide
        start(17);
    }


    @Override
    public final void draw(SpriteBatch batch, float delta) {
        drawParts(GameConfig.spriteRenderer, x, y + GameConfig.drawOffsetY, delta);
    }
}
