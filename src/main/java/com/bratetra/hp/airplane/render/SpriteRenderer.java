/*
 * Draws a sub-rectangle of a sprite's region through the batch given to setBatch, which must be
 * set before any draw. Each of the eight transform codes applies a horizontal flip, a turn about
 * the centre, or both. Each draw method saves the region's top-left corner and moves the region to
 * the sub-rectangle. It then sizes, positions and draws the sprite, and afterwards sets the region
 * back to the saved corner with the new width and height.
 */
package com.bratetra.hp.airplane.render;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public final class SpriteRenderer implements Renderer {
	
	SpriteBatch batch;
	
	public final void setBatch(SpriteBatch batch) {
		this.batch = batch;
	}
		
	@Override
	public final void setColor(int color) {
		batch.setColor(color);
	}
	
	@Override
	public final void drawPart(Sprite sprite,
		int srcX,
		int srcY,
		int w,
		int h,
		int transform,
		int x, 
		int y, 
		float alpha) 
	{
		// These are saved because setRegion below shifts the region by srcX and srcY relative to
		// where it is now.
		int x0 = sprite.getRegionX();
		int y0 = sprite.getRegionY();
		
		sprite.setRegion(sprite,srcX,srcY,w,h);
		sprite.setSize(Math.abs(w),Math.abs(h));
		// The origin is set to the centre so that turns pivot on the middle; w>>1 halves a
		// positive w and rounds down, so 7 gives 3.
		sprite.setOrigin(w>>1,h>>1);
		
		// Code 0 means no change, 2 a flip only, 3 a half turn, 5 and 6 quarter turns, and 1, 4
		// and 7 a flip plus a turn. Any other code leaves the rotation from the previous call.
		switch (transform) {
		case 0: sprite.setRotation(0); break;
		case 1: sprite.flip(true,false); sprite.setRotation(-180); break;
		case 2: sprite.flip(true,false); break;
		case 3: sprite.setRotation(-180); break;
		case 4: sprite.flip(true,false); sprite.setRotation(-270); break;
		case 5: sprite.setRotation(-90); break;
		case 6: sprite.setRotation(-270); break;
		case 7: sprite.flip(true,false); sprite.setRotation(-90); break;
		}
		
		sprite.setPosition(x,y);
		// The alpha argument scales the sprite's own alpha for this draw only.
		sprite.draw(batch,alpha);
		sprite.setRegion(x0,y0,w,h);
	}
	
	@Override
	public final void drawRotatedPart(Sprite sprite, int x0, int y0, int w, int h, 
			int transform,
			int x, int y, int rotation) 
	{
		int rx = sprite.getRegionX();
		int ry = sprite.getRegionY();
		
		sprite.setRegion(sprite,x0,y0,w,h);
		sprite.setSize(Math.abs(w),Math.abs(h));
		sprite.setPosition(x,y);
		sprite.setOrigin(w>>1,h>>1);
		
		// The same flips and turns as drawPart, each turn added to the given rotation.
		switch (transform) {
		case 0: sprite.setRotation(rotation); break;
		case 1: sprite.flip(true,false); sprite.setRotation(rotation-180); break;
		case 2: sprite.flip(true,false); sprite.setRotation(rotation); break;
		case 3: sprite.setRotation(rotation-180); break;
		case 4: sprite.flip(true,false); sprite.setRotation(rotation-270); break;
		case 5: sprite.setRotation(rotation-90); break;
		case 6: sprite.setRotation(rotation-270); break;
		case 7: sprite.flip(true,false); sprite.setRotation(rotation-90); break;	
		}
		
		// There is no alpha argument here, so the sprite draws with its current colour alpha.
		sprite.draw(batch);
		sprite.setRegion(rx,ry,w,h);
	}
	
}
