// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.files;

import android.content.res.AssetManager;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/** A file in the APK's assets. */
public class FileHandle {
	private final AssetManager assets;
	private final String path;

	public FileHandle(AssetManager assets, String path) {
		this.assets = assets;
		// as java.io.File does: "a//b/" becomes "a/b"
		this.path = new File(path).getPath();
	}

	public String path() {
		return path;
	}

	public FileHandle child(String name) {
		return new FileHandle(assets, path + "/" + name);
	}

	/** Throws when the file is missing. */
	public InputStream read() {
		try {
			return assets.open(path);
		} catch (IOException e) {
			// libGDX throws GdxRuntimeException here instead.
			throw new RuntimeException("File not found: " + path + " (Internal)", e);
		}
	}
}
