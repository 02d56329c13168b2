// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx;

public interface ApplicationListener {
	void create();

	void resize(int width, int height);

	void render();

	void pause();

	void resume();

	void dispose();
}
