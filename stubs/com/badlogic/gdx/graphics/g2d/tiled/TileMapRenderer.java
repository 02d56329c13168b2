// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.graphics.g2d.tiled;

import com.badlogic.gdx.graphics.OrthographicCamera;

public class TileMapRenderer {
	private final TiledMap map;

	public TileMapRenderer(TiledMap map, TileAtlas atlas, int tilesPerBlockX, int tilesPerBlockY) {
		this.map = map;
	}

	public int getMapWidthUnits() {
		return map.width * map.tileWidth;
	}

	public int getMapHeightUnits() {
		return map.height * map.tileHeight;
	}

	/**
	 * Draws nothing, unlike libGDX's, which draws the tiles the camera sees.
	 */
	public void render(OrthographicCamera camera) {
	}

	public void dispose() {
	}
}
