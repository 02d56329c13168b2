// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.graphics.g2d;

/** Draws nothing. */
public class SpriteBatch {
	public void begin() {
	}

	public void end() {
	}

	public void setColor(float r, float g, float b, float a) {
	}

	/** A colour packed as ABGR8888 into the bits of a float. */
	public void setColor(float packed) {
	}

	public void draw(TextureRegion region, float x, float y) {
	}

	public void draw(TextureRegion region, float x, float y, float width, float height) {
	}
}
