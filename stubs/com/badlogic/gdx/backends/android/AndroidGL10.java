// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.graphics.GL10;
import java.util.HashSet;
import java.util.Set;

/** Keeps the GL state that is set; draws nothing. */
final class AndroidGL10 implements GL10 {
	final float[] clearColor = new float[4];
	final int[] viewport = new int[4];
	/** The projection and modelview matrices. */
	final float[][] matrices = new float[2][16];
	final Set<Integer> enabled = new HashSet<Integer>();
	int matrixMode = GL_MODELVIEW;

	public void glClear(int mask) {
	}

	public void glClearColor(float red, float green, float blue, float alpha) {
		clearColor[0] = red;
		clearColor[1] = green;
		clearColor[2] = blue;
		clearColor[3] = alpha;
	}

	public void glViewport(int x, int y, int width, int height) {
		viewport[0] = x;
		viewport[1] = y;
		viewport[2] = width;
		viewport[3] = height;
	}

	public void glMatrixMode(int mode) {
		matrixMode = mode;
	}

	public void glLoadMatrixf(float[] m, int offset) {
		System.arraycopy(m, offset, matrices[matrixMode - GL_MODELVIEW], 0, 16);
	}

	public void glLoadIdentity() {
		float[] m = matrices[matrixMode - GL_MODELVIEW];
		java.util.Arrays.fill(m, 0);
		m[0] = m[5] = m[10] = m[15] = 1;
	}

	public void glEnable(int cap) {
		enabled.add(cap);
	}
}
