// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.graphics;

public interface GL10 extends GLCommon {
	int GL_TRIANGLES = 0x0004, GL_TEXTURE_2D = 0x0DE1, GL_MODELVIEW = 0x1700, GL_PROJECTION = 0x1701, GL_COLOR_BUFFER_BIT = 0x4000;

	void glViewport(int x, int y, int width, int height);

	void glMatrixMode(int mode);

	void glLoadMatrixf(float[] m, int offset);

	void glLoadIdentity();

	void glEnable(int cap);
}
