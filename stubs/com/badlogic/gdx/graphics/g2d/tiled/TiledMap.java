// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.graphics.g2d.tiled;

import java.util.ArrayList;
import java.util.List;

/** A TMX map's size in tiles, its tile size and its tilesets' image file names. */
public class TiledMap {
	public int width, height, tileWidth, tileHeight;
	public final List<String> tileSetImages = new ArrayList<String>();
}
