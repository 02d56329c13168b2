// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.graphics.g2d.tiled;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/** Loads, for each tileset image "name.png" of the map, the pack "name packfile" from the given folder. */
public class TileAtlas {
	public TileAtlas(TiledMap map, FileHandle inputDir) {
		for (String image : map.tileSetImages) {
			String name = image.substring(image.lastIndexOf('/') + 1);
			int dot = name.lastIndexOf('.');
			// The atlas is dropped at once; libGDX keeps each for drawing.
			new TextureAtlas(inputDir.child((dot < 0 ? name : name.substring(0, dot)) + " packfile"), inputDir);
		}
	}

	public void dispose() {
	}
}
