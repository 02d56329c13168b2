// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public interface Audio {
	/** Fails when the file cannot be read. */
	Sound newSound(FileHandle file);

	/** Fails when the file cannot be read. */
	Music newMusic(FileHandle file);
}
