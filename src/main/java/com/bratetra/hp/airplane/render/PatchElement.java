/*
 * Holds one point-list element of a frame group. When drawn, it copies its stored coordinates and
 * moves them into place using a transform picked from SpriteUtils.transformTable, then the actor's
 * scale, its angle and the given position.
 */
package com.bratetra.hp.airplane.render;

import com.badlogic.gdx.graphics.g2d.Sprite;

public final class PatchElement implements Element {
    byte rotation, flipMode, transformIndex;
    int color;
    short pointCount;
    short[] points;

    @Override
    public final void draw(SpriteSheet sheet, SpriteActor actor, Renderer renderer, Sprite[] sprites, float x, float y, float scale) {
        // The row comes from actor.typeId and the column from transformIndex, so both must be 0..7
        // or the lookup throws.
        int transform = SpriteUtils.transformTable[actor.typeId][transformIndex];

        // The copy leaves the stored shorts unchanged between draws, and it needs points.length to
        // be at least 2 * pointCount.
        int[] points = new int[this.pointCount * 2];
        for (int i = 0; i < points.length; i += 1) {
            points[i] = this.points[i];
        }

        SpriteUtils.flip(points, points.length, transform);
        SpriteUtils.scale(points, points.length, actor.scaleX, actor.scaleY);
        SpriteUtils.rotate(points, points.length, actor.angle);
        SpriteUtils.translate(points, points.length, x, y);

        switch (this.flipMode) {
            case 3:
                renderer.setColor(color);
                break;
            case 9:
            case 10:
                // Indexes 4 and 5 are read here, so modes 9 and 10 need at least six stored
                // coordinates.
                SpriteUtils.transformAngle(this.points[4], transform);
                SpriteUtils.transformAngle(this.points[5], transform);
                break;
        }
    }
}
