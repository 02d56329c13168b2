// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.backends.android.livewallpaper;

import android.content.Context;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidPreferences;

/** Runs the listener in a wallpaper engine, which drives graphics (size, visibility, input). */
public class AndroidApplicationLW implements com.badlogic.gdx.Application {
	private final Context context;
	public AndroidGraphics graphics;

	public AndroidApplicationLW(Context context) {
		this.context = context;
	}

	public void initialize(ApplicationListener listener, boolean useGL20) {
		graphics = new AndroidGraphics(this, listener, context);
		// create() runs at once here; libGDX waits for the GL surface.
		listener.create();
	}

	public Preferences getPreferences(String name) {
		return new AndroidPreferences(context.getSharedPreferences(name, Context.MODE_PRIVATE));
	}
}
