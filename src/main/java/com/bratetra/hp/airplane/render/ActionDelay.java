/*
 * Plain data for one action, filled in by SpriteSheet.readActions.
 */
package com.bratetra.hp.airplane.render;

public final class ActionDelay {
    int delayMode;
    Rect area;

    short[] delays;
    int[] extras;
}
