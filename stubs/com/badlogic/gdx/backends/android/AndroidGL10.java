// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.graphics.GL10;

/** Takes the calls and draws nothing. */
final class AndroidGL10 implements GL10 {
	public void glClear(int mask) {
	}

	public void glClearColor(float red, float green, float blue, float alpha) {
	}

	public void glViewport(int x, int y, int width, int height) {
	}

	public void glMatrixMode(int mode) {
	}

	public void glLoadMatrixf(float[] m, int offset) {
	}

	public void glLoadIdentity() {
	}

	public void glEnable(int cap) {
	}
}
