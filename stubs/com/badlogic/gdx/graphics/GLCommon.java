// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.graphics;

public interface GLCommon {
	void glClear(int mask);

	void glClearColor(float red, float green, float blue, float alpha);
}
