/*
 * Moves one scenery sprite down by its own speed plus the game speed each update, or by 1 when the
 * game is not running, and marks it dead once it is more than twice its height below zero. Speed 1
 * or less gives layer 0, anything faster layer 1, and the spawners use the layer to pick a group.
 */
package com.bratetra.hp.airplane.background;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bratetra.hp.airplane.GameScreen;

public final class CloudActor extends Actor {
	
	private TextureRegion region;
	private int speed;
	
	public boolean alive;
	public int     layer; 	// 0 background group
							// 1 foreground group
	
	public CloudActor(TextureRegion region, int x, int y, int speed) {
		
		this.region = region;
		
		this.x = x;
		this.y = y;
		this.speed = speed;
		
		this.alive = true;
		
		if (speed <= 1)
			layer = 0;
		else layer = 1;
		
	}
	
	public final void update(GameScreen game) {
		
		if (this.y < -region.getRegionHeight()*2)
			alive = false;
		
		// Example: speed 2 with game speed 3 moves the sprite 5 units per update.
		if (game.running)
			this.y -= (speed+game.speed)*1;
		
		else this.y -= 1;
		
	}
	
	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		batch.draw(region, x-region.getRegionWidth()/2, y+region.getRegionHeight()/2);
	}
	
	@Override
	public final Actor hit(float x, float y) {
		// Returning null means touch hit tests never select this actor.
		return null;
	}
	
}
