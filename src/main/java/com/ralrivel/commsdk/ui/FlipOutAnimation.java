/*
 * Reverse of FlipInAnimation: over 500 ms a view turns from flat to edge-on while sliding right.
 * The end state is held, so the view stays turned away until its owner reacts.
 */
package com.ralrivel.commsdk.ui;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class FlipOutAnimation extends Animation {

    private Camera camera;
    private float pivotX;
    private float pivotY;

    public FlipOutAnimation() {
        camera = null;
    }

    protected final void applyTransformation(float pos, Transformation transform) {
        super.applyTransformation(pos, transform);
        Matrix matrix = transform.getMatrix();
        camera.save();
        float directionFactor = 3F;
        camera.translate(0.0F, 0.0F, 0.0F);
        // At pos 1 the view is 3*pivotX to the right and turned 90 degrees; with width 200 that is
        // 300 units, and pos 0.5 gives 150 units and 45 degrees.
        camera.translate(directionFactor * (pivotX * pos), 0.0F, 0.0F);
        camera.rotateY(0F);
        camera.rotateY(90F * pos);
        camera.getMatrix(matrix);
        // Rotation and shift act about the view's centre rather than its top-left corner.
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
        camera.restore();
    }

    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
        // Integer division, so odd sizes round down.
        pivotX = width / 2;
        pivotY = height / 2;
        setDuration(500L);
        setFillAfter(true);
    }
}
