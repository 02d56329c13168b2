package com.bratetra.hp.airplane.render;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Drawing callbacks used by elements while a sheet is rendered.
 */
public interface Renderer {
    public void onCommand(int frame);

    public void drawScaled(Sprite sprite, int left, int top, int right, int bottom, int angle, int scale_x, int scale_y, float positionX);

    public void drawPatch(Sprite sprite, int left, int top, int color, int leftCroo, int leftCroy, int rightCrox, int rightCroy, int rotation);
}
