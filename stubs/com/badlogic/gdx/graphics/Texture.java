// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.graphics;

import android.graphics.BitmapFactory;
import com.badlogic.gdx.files.FileHandle;
import java.io.IOException;
import java.io.InputStream;

/** Reads only the image's size, to fail when the image is missing or unreadable. */
public class Texture {
	public enum TextureFilter {
		Linear
	}

	public Texture(FileHandle file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = file.read()) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load file: " + file.path(), e);
		}
		if (options.outWidth <= 0) throw new RuntimeException("Couldn't load file: " + file.path());
	}

	public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
	}

	public void bind() {
	}

	public void dispose() {
	}
}
