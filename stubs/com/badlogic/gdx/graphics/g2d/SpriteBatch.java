// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

/** Keeps its tint and whether it is between begin() and end(); draws nothing. */
public class SpriteBatch {
	final Color color = new Color(1, 1, 1, 1);
	boolean drawing;

	public void begin() {
		drawing = true;
	}

	public void end() {
		drawing = false;
	}

	public void setColor(float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	/** A colour packed as ABGR8888 into the bits of a float. */
	public void setColor(float packed) {
		int c = Float.floatToRawIntBits(packed);
		color.set((c & 0xff) / 255f, (c >>> 8 & 0xff) / 255f, (c >>> 16 & 0xff) / 255f, (c >>> 24 & 0xff) / 255f);
	}

	public void draw(TextureRegion region, float x, float y) {
		draw(region, x, y, region.getRegionWidth(), region.getRegionHeight());
	}

	public void draw(TextureRegion region, float x, float y, float width, float height) {
	}
}
