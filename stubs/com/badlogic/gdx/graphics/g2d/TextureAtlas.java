// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads a text pack file: a blank line, the page image's file name and its format/filter/repeat
 * lines, then per region its name and indented rotate/xy/size/orig/offset/index lines. Fails when
 * the pack or a page image is missing.
 */
public class TextureAtlas {
	public static class AtlasRegion extends TextureRegion {
		AtlasRegion(Texture texture) {
			super(texture, 0, 0, 0, 0);
		}
	}

	private final Map<String, AtlasRegion> regions = new LinkedHashMap<String, AtlasRegion>();

	public TextureAtlas(FileHandle packFile, FileHandle imagesDir) {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(packFile.read(), "UTF-8"))) {
			Texture page = null;
			AtlasRegion region = null;
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				int colon = line.indexOf(':');
				if (line.isEmpty()) {
					page = null;
					region = null;
				} else if (page == null) {
					page = new Texture(imagesDir.child(line));
				} else if (colon < 0) {
					region = new AtlasRegion(page);
					regions.putIfAbsent(line, region);
				} else if (region != null) {
					String[] v = line.substring(colon + 1).split(",");
					String key = line.substring(0, colon).trim();
					if (key.equals("xy")) {
						region.setRegion(Integer.parseInt(v[0].trim()), Integer.parseInt(v[1].trim()), region.getRegionWidth(), region.getRegionHeight());
					} else if (key.equals("size")) {
						region.setRegion(region.getRegionX(), region.getRegionY(), Integer.parseInt(v[0].trim()), Integer.parseInt(v[1].trim()));
					}
				}
			}
		} catch (IOException e) {
			throw new RuntimeException("Error reading pack file: " + packFile.path(), e);
		}
	}

	/** Null when the atlas has no region of that name. */
	public AtlasRegion findRegion(String name) {
		return regions.get(name);
	}

	/**
	 * Frees nothing; libGDX disposes the page textures.
	 */
	public void dispose() {
	}
}
