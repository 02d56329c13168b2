/*
 * Drawing callbacks for sprite parts; of these, only setColor is called by the code here, from
 * PatchElement.draw.
 */
package com.bratetra.hp.airplane.render;

import com.badlogic.gdx.graphics.g2d.Sprite;

public interface Renderer {
    public void setColor(int color);

    public void drawPart(Sprite sprite, int srcX, int srcY, int w, int h, int transform, int x, int y, float alpha);

    public void drawRotatedPart(Sprite sprite, int x0, int y0, int w, int h, int transform, int x, int y, int rotation);
}
