/*
 * Runs the scenery spawner chosen by a type code. setType builds a cloud spawner for type 0 or a
 * space spawner for type 3, and update forwards each frame to that spawner. Any other type,
 * including the initial -1, does nothing.
 */
package com.bratetra.hp.airplane.background;

import com.bratetra.hp.airplane.GameScreen;

public final class EffectManager {

	private int type = -1;
	private GameScreen game;
	
	private CloudSpawner cloudSpawner;
	private SpaceSpawner spaceSpawner;
	
	public EffectManager(GameScreen game) {
		this.game = game;
	}
	
	public final void setType(int type) {
		
		this.type = type;
		
		switch (this.type) {
		
		case 0:
			cloudSpawner = new CloudSpawner();
			break;
			
		case 3:
			spaceSpawner = new SpaceSpawner();
			break;
			
		}
		
	}
	
	public final void update() {
		
		switch (this.type) {
		
		case 0:
			cloudSpawner.update(game);
			break;
			
		case 3:
			spaceSpawner.update(game);
			break;
			
		}
		
	}
	
}
