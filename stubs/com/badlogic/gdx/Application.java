// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx;

public interface Application {
	Preferences getPreferences(String name);
}
