// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx;

/** Writes take effect on flush(); reads of missing keys give 0, false or 0f. */
public interface Preferences {
	void putInteger(String key, int value);

	void putBoolean(String key, boolean value);

	void putFloat(String key, float value);

	int getInteger(String key);

	boolean getBoolean(String key);

	float getFloat(String key);

	boolean contains(String key);

	void clear();

	void flush();
}
