// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.backends.android;

import android.content.SharedPreferences;
import com.badlogic.gdx.Preferences;

/** SharedPreferences; changes are written on flush(). */
final class AndroidPreferences implements Preferences {
	private final SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	AndroidPreferences(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	private SharedPreferences.Editor edit() {
		if (editor == null) editor = prefs.edit();
		return editor;
	}

	public void putInteger(String key, int value) {
		edit().putInt(key, value);
	}

	public void putBoolean(String key, boolean value) {
		edit().putBoolean(key, value);
	}

	public void putFloat(String key, float value) {
		edit().putFloat(key, value);
	}

	public int getInteger(String key) {
		return prefs.getInt(key, 0);
	}

	public boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}

	public float getFloat(String key) {
		return prefs.getFloat(key, 0);
	}

	public boolean contains(String key) {
		return prefs.contains(key);
	}

	public void clear() {
		edit().clear();
	}

	public void flush() {
		if (editor != null) editor.commit();
		editor = null;
	}
}
