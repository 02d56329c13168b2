// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import java.io.IOException;

/** The widgets' look: fails when the skin file or its image is missing. */
public class Skin {
	public Skin(FileHandle skinFile, FileHandle textureFile) {
		try {
			// Only opened, not parsed as libGDX does.
			skinFile.read().close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		new Texture(textureFile);
	}
}
