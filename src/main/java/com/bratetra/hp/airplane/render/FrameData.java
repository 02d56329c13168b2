package com.bratetra.hp.airplane.render;

/**
 * Describes an image source of a sprite sheet and its part rectangles.
 */
public final class FrameData {

    int sheetIndex;

    int mode;

    /**
     * Index of the sprite this element is drawn from
     */
    int spriteIndex;

    int imageId;

    int width, height;

    int flags;
    /**
     * The source rectangles of the parts
     */
    Rect[] hitBoxes;

    int tileCount;
}
