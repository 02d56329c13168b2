/*
 * A single draw method that each frame-group element supplies.
 */
package com.bratetra.hp.airplane.render;

import com.badlogic.gdx.graphics.g2d.Sprite;

public interface Element {
    void draw(SpriteSheet sheet, SpriteActor actor, Renderer renderer, Sprite[] sprites, float x, float y, float scale);
}
