// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Scaling;

/** Sized from its region; hit by its rectangle. */
public class Image extends Actor {
	private final TextureRegion imageRegion;

	public Image(TextureRegion region, Scaling scaling, int align, String name) {
		// scaling and align are ignored; libGDX uses them to fit the region.
		super(name);
		imageRegion = region;
		width = region.getRegionWidth();
		height = region.getRegionHeight();
	}

	public float getPrefWidth() {
		return imageRegion.getRegionWidth();
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
	}

	@Override
	public Actor hit(float x, float y) {
		return x >= 0 && x < width && y >= 0 && y < height ? this : null;
	}
}
