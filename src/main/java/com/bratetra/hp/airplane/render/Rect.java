/*
 * An integer rectangle given by two corners whose edges may be in either order. Width and height
 * are absolute differences, and normalize puts the edges back in order. SpriteUtils.readRect fills
 * one from four signed shorts, and flip, scale and translate change the corners in place in the
 * same way as the point transforms in SpriteUtils.
 */
package com.bratetra.hp.airplane.render;

public final class Rect {
    int left, top, right, bottom;

    public Rect() {
        left = 0;
        top = 0;
        right = 0;
        bottom = 0;
    }

    public Rect(Rect rect) {
        if (rect != null) {
            left = rect.left;
            top = rect.top;
            right = rect.right;
            bottom = rect.bottom;
        } else {
            left = 0;
            top = 0;
            right = 0;
            bottom = 0;
        }
    }

    public final void set(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final int getWidth() {
        // Works whichever edge is larger; for example left 30 and right 10 still give 20.
        return left < right ? right - left : left - right;
    }

    public final int getHeight() {
        return top < bottom ? bottom - top : top - bottom;
    }

    /**
     * Negates the vertical edges before the shift, so y is mirrored: top 10 with y 100 becomes 90.
     * The float sum is truncated back to int by the compound assignment.
     */
    public final void translate(float x, float y) {
        top = -top;
        bottom = -bottom;

        // Translate.
        left += x;
        top += y;
        right += x;
        bottom += y;
    }

    /**
     * Bit 2 negates x and bit 1 negates y, and the swap runs after them. For example, type 6 on
     * (1,2,3,4) first gives left -1 and right -3, then swaps to (2,-1,4,-3).
     */
    public final void flip(int type) {
        if (type == 0) {
            return;
        }

        if ((type & 2) != 0) { // flip X
            left = -left;
            right = -right;
        }

        if ((type & 1) != 0) { // flip Y
            top = -top;
            bottom = -bottom;
        }

        if ((type & 4) != 0) { // swap X/Y
            int temp = left;
            left = top;
            top = temp;
            temp = right;
            right = bottom;
            bottom = temp;
        }
    }

    /**
     * 10000 stands for 1.0, and integer division truncates toward zero: left -15 with x 5000 gives
     * -7.
     */
    public final void scale(int x, int y) {
        left = (left * x) / 10000;
        top = (top * y) / 10000;
        right = (right * x) / 10000;
        bottom = (bottom * y) / 10000;
    }

    /**
     * Afterwards left <= right and top <= bottom, while width and height are unchanged.
     */
    public final void normalize() {
        int temp = 0;
        if (left > right) {
            temp = left;
            left = right;
            right = temp;
        }
        if (top > bottom) {
            temp = top;
            top = bottom;
            bottom = temp;
        }
    }
}
