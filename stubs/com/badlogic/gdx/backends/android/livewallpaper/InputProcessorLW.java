// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.backends.android.livewallpaper;

import com.badlogic.gdx.InputProcessor;

/** Also told of taps and drops on the live wallpaper. */
public interface InputProcessorLW extends InputProcessor {
	void touchTap(int x, int y);

	void touchDrop(int x, int y);
}
