// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

/** A rectangle of a texture in texel coordinates; flipping swaps its edges. */
public class TextureRegion {
	Texture texture;
	int x, y, x2, y2;

	TextureRegion(Texture texture, int x, int y, int width, int height) {
		this.texture = texture;
		setRegion(x, y, width, height);
	}

	TextureRegion(TextureRegion region) {
		texture = region.texture;
		x = region.x;
		y = region.y;
		x2 = region.x2;
		y2 = region.y2;
	}

	public Texture getTexture() {
		return texture;
	}

	public void setRegion(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		x2 = x + width;
		y2 = y + height;
	}

	/** x and y are relative to the given region. */
	public void setRegion(TextureRegion region, int x, int y, int width, int height) {
		texture = region.texture;
		setRegion(region.getRegionX() + x, region.getRegionY() + y, width, height);
	}

	public void setRegionWidth(int width) {
		x2 = x + width;
	}

	public int getRegionX() {
		return x;
	}

	public int getRegionY() {
		return y;
	}

	public int getRegionWidth() {
		return Math.abs(x2 - x);
	}

	public int getRegionHeight() {
		return Math.abs(y2 - y);
	}

	public void flip(boolean flipX, boolean flipY) {
		int t;
		if (flipX) {
			t = x;
			x = x2;
			x2 = t;
		}
		if (flipY) {
			t = y;
			y = y2;
			y2 = t;
		}
	}
}
