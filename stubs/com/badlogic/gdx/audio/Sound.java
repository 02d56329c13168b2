// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.audio;

public interface Sound {
	void play(float volume);

	void loop(float volume);

	void stop();

	void dispose();
}
