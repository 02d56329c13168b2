/*
 * Plain data for one frame group, filled in by SpriteSheet.readGroups.
 */
package com.bratetra.hp.airplane.render;

public final class FrameGroup {
    int flags;
    Rect bounds;
    Element[] elements;
    Rect[] areas;
}
