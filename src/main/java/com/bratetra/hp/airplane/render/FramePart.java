package com.bratetra.hp.airplane.render;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * One image part of a frame, cut from its source sprite and transformed
 * according to the owning actor's flip, scale and rotation.
 */
public final class FramePart implements Element {
    short frameRef, partIndex; // index of the image source, index of its rect
    short offsetX, offsetY; // coordinate of the upper left corner within the frame
    byte blend; // 翻转法

    @Override
    public final void draw(SpriteSheet data, SpriteActor parent, Renderer r,
                           Sprite[] sprites, float offsetX, float offsetY, float zRef) {
        // Look up the image source and the source rectangle of this part
        FrameData fd = data.tileSets[this.frameRef];
        // The part's source rectangle inside the sprite image, indexed by partIndex.
        Rect rect = fd.hitBoxes[partIndex];
        Sprite sprite = null;
        // Assign sprite
        if (sprites != null && sprites[fd.spriteIndex] != null) {
            sprite = sprites[fd.spriteIndex];
        } else {
            sprite = data.sprites[fd.spriteIndex];
        }
        // Combines the actor's flip (typeId) with this part's own flip (blend) through the lookup
        // table.
        int frameBlend = SpriteUtils.transformTable[parent.typeId][blend];
        // The fast path is taken only at exactly 1.0 scale (10000) and with no rotation.
        if (parent.scaleX == 10000 && parent.scaleY == 10000
                && (parent.angle == 0 || parent.angle == 360)) {
            // No rotation or scaling
            Rect r2 = new Rect();

            r2.set(this.offsetX, this.offsetY, this.offsetX
                    + rect.getWidth(), this.offsetY + rect.getHeight());
            // Flip
            r2.flip(frameBlend);
            // Move
            r2.translate(offsetX, offsetY);
            // Draw
            if (sprite == null) {
                r.setColor(0xffff0000);
            } else {
                // Normalize
                r2.normalize();
                r.drawPart(sprite, rect.left, rect.top,
                        rect.getWidth(), rect.getHeight(),
                        frameBlend, r2.left, r2.top, zRef);
            }
        } else if (sprite == null) {
            // Create draw frame
            int width = rect.getWidth();
            int height = rect.getHeight();
            // The quad corners in the order (0,0), (0,h), (w,h), (w,0); eight ints as four x,y
            // pairs.
            int uCoords[] = {0, 0, 0, height, width, height, width, 0};
            // Translate
            SpriteUtils.translate(uCoords, 8, this.offsetX, this.offsetY);
            // Flip
            SpriteUtils.flip(uCoords, 8, (frameBlend));
            // Scale
            SpriteUtils.scale(uCoords, 8, parent.scaleX, parent.scaleY);
            // Rotate
            SpriteUtils.rotate(uCoords, 8, parent.angle);
            // Translate
            SpriteUtils.translate(uCoords, 8, (offsetX), (offsetY));
        } else {
            // Create draw frame
            Rect r2 = new Rect();
            r2.set(this.offsetX, this.offsetY, this.offsetX
                    + rect.getWidth(), this.offsetY + rect.getHeight());
            // Flip
            r2.flip((frameBlend));
            // Scale
            r2.scale(parent.scaleX, parent.scaleY);
            // Moving
            r2.translate(offsetX, offsetY);
            // Normalize
            r2.normalize();
            // Draw the already transformed part
            r.drawRotatedPart(sprite, rect.left, rect.top, rect.getWidth(),
                    rect.getHeight(), (frameBlend), r2.left, r2.top,
                    parent.angle);
        }
    }

}
