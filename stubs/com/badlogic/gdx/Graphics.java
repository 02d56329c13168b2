// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL10;

public interface Graphics {
	float getDeltaTime();

	int getWidth();

	int getHeight();

	int getFramesPerSecond();

	GL10 getGL10();
}
