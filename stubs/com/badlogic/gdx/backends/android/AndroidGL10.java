// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.graphics.GL10;

/** Keeps the GL state that is set; draws nothing. */
final class AndroidGL10 implements GL10 {
	final float[] clearColor = new float[4];

	public void glClear(int mask) {
	}

	public void glClearColor(float red, float green, float blue, float alpha) {
		clearColor[0] = red;
		clearColor[1] = green;
		clearColor[2] = blue;
		clearColor[3] = alpha;
	}
}
