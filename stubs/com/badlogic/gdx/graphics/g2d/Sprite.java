// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.graphics.g2d;

/** A region with a size; position, origin and rotation only matter to drawing. */
public class Sprite extends TextureRegion {
	float width, height;

	public Sprite(TextureRegion region) {
		super(region);
		setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void setOrigin(float originX, float originY) {
	}

	public void setPosition(float x, float y) {
	}

	public void setRotation(float degrees) {
	}

	public void draw(SpriteBatch batch) {
	}

	public void draw(SpriteBatch batch, float alphaModulation) {
	}
}
