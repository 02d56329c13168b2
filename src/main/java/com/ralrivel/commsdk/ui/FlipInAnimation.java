/*
 * Brings a view in over 500 ms by turning it about its vertical centre line, from edge-on to flat,
 * while sliding it in from the left, and holds the end state.
 */
package com.ralrivel.commsdk.ui;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class FlipInAnimation extends Animation {

	private Camera camera;
	private float pivotX;
	private float pivotY;

	public FlipInAnimation() {
		camera = null;
	}

	protected final void applyTransformation(float pos, Transformation transform) {
		super.applyTransformation(pos, transform);
		Matrix matrix = transform.getMatrix();
		camera.save();
		float directionFactor = 3F;
		// At pos 0 the view is shifted left by 3*pivotX and turned to -90 degrees, and both terms
		// cancel at pos 1; with width 200, pos 0.5 gives x -150 and -45 degrees.
		camera.translate(-pivotX * directionFactor, 0.0F, 0.0F);
		camera.translate(directionFactor * (pivotX * pos), 0.0F, 0.0F);
		camera.rotateY(-90F);
		camera.rotateY(90F * pos);
		camera.getMatrix(matrix);
		// Moves the rotation centre to the middle of the view.
		matrix.preTranslate(-pivotX, -pivotY);
		matrix.postTranslate(pivotX, pivotY);
		camera.restore();
	}

	public final void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
		// Integer halves, so a width of 201 gives 100.
		pivotX = width / 2;
		pivotY = height / 2;
		setDuration(500L);
		setFillAfter(true);
	}
}
