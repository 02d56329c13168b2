/*
 * Flips a view once about a horizontal axis through the given y, pivoting at its left edge, over
 * 500 ms, and pushes it back in depth at mid-turn.
 */
package com.ralrivel.commsdk.ui;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class FlipXAnimation extends Animation
{

    private final float pivotX = 0.0F;
    private final float pivotY;
    private final boolean hasRotation;
    private Camera camera;

    public FlipXAnimation(float centerY)
    {
        camera = null;
        pivotY = centerY;
        hasRotation = true;
        setDuration(500L);
    }

    protected final void applyTransformation(float progress, Transformation transform)
    {
        Matrix matrix = transform.getMatrix();
        float degrees;
        float pastHalf;
        // The angle runs from 0 to 180 degrees over the animation.
        if(hasRotation)
            degrees = 180F * progress + 0.0F;
        else
            degrees = 0.0F;
        float depth;
        if(progress > 0.5D)
        {
            pastHalf = 1;
        } else
        {
            pastHalf = 0;
        }
        // In the second half the view is turned back so it is not shown mirrored
        if(pastHalf != 0) degrees -= 180F;
        // Depth rises from 0 at both ends to 25 at the midpoint; e.g. progress 0.75 gives 12.5 in
        // depth, and after the turn-back the angle is 135-180=-45.
        depth = (0.5F - Math.abs(progress - 0.5F)) * 50F;
        camera.save();
        camera.translate(0.0F, 0.0F, depth);
        camera.rotateX(degrees);
        camera.getMatrix(matrix);
        // The camera is restored before the pivot shift, which only acts on the matrix it has
        // filled.
        camera.restore();
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
    }

    public final void initialize(int width, int height, int parentWidth, int parentHeight)
    {
        super.initialize(width, height, parentWidth, parentHeight);
        // The camera exists only once initialize has run, so applyTransformation depends on that
        // order.
        camera = new Camera();
    }
}
