// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.audio;

public interface Music {
	void play();

	void pause();

	void stop();

	void setLooping(boolean looping);

	void setVolume(float volume);

	boolean isPlaying();

	void dispose();
}
