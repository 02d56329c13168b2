// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.graphics.g2d;

/** A region with a size, position, origin and rotation. */
public class Sprite extends TextureRegion {
	float x, y, width, height, originX, originY, rotation;

	public Sprite(TextureRegion region) {
		super(region);
		setSize(region.getRegionWidth(), region.getRegionHeight());
		setOrigin(width / 2, height / 2);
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
		this.originX = originX;
		this.originY = originY;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public void draw(SpriteBatch batch) {
		batch.draw(this, x, y, width, height);
	}

	public void draw(SpriteBatch batch, float alphaModulation) {
		batch.draw(this, x, y, width, height);
	}
}
