/*
 * Spawns space scenery on a timer, picking one of three space-cloud images or a planet from the
 * scene-effect atlas. Each batch adds one or two objects half their height above y=800, and every
 * object goes to the background group whatever its layer. Each update then advances all actors in
 * both the background and foreground groups and removes the dead ones. Both groups are cast to
 * CloudActor, so anything else placed in them throws a ClassCastException.
 */
package com.bratetra.hp.airplane.background;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.bratetra.hp.airplane.GameConfig;
import com.bratetra.hp.airplane.GameScreen;
import com.bratetra.hp.airplane.audio.GameUtils;

public final class SpaceSpawner {

	private TextureRegion spaceCloud3Region;
	private TextureRegion spaceCloud2Region;
	private TextureRegion spaceCloud1Region;
	private TextureRegion planetRegion;
	
	private int spawnTimer, spawnInterval;
	
	public SpaceSpawner() {
		
		TextureAtlas atlas = new TextureAtlas(Gdx.files.internal(GameConfig.imageDir+"pack_sceneEffect"),
				Gdx.files.internal(GameConfig.imageDir));
		
		spaceCloud3Region = atlas.findRegion("spaceCloud3");
		spaceCloud2Region = atlas.findRegion("spaceCloud2");
		spaceCloud1Region = atlas.findRegion("spaceCloud1");
		planetRegion      = atlas.findRegion("planet");
		// The interval is fixed at 200 on every screen size, which gives a batch every 201
		// updates.
		spawnInterval = 200;
		
	}
	
	private void spawnObject() {
		
		TextureRegion region;

		// One value picks the band: under 20, 20 to 39, 40 to 59, and the rest the planet.
		int pick = GameUtils.randomRange(0, 100);
		if (pick < 20) region = spaceCloud1Region;
		else if (pick >= 20 && pick < 40) region = spaceCloud3Region; 
		else if (pick >= 40 && pick < 60) region = spaceCloud2Region; 
		else region	= planetRegion;
		
		// Unlike clouds, x stays within 0 to 480 with no overhang past either side.
		int x = GameUtils.randomRange(0,480);
		int y = 800+region.getRegionHeight()/2;
		int speed = GameUtils.randomRange(1, 2);
		
		CloudActor cloud = new CloudActor(region, x, y, speed);
		// Both cases add to the background group, so the layer does not change where these objects
		// are drawn.
		switch (cloud.layer) {
		
		case 0:
			GameConfig.backgroundGroup.addActor(cloud);
			break;
			
		case 1:
			GameConfig.backgroundGroup.addActor(cloud);
			break;
			
		}
		
	}
	
	public final void update(GameScreen game) {
		
		if (spawnTimer >= spawnInterval) {
			
			spawnTimer = 0;
			
			// A roll above 60 adds one object, any other roll adds two.
			if (GameUtils.randomRange(0,100) > 60) spawnObject();
			 else {
				 
				 spawnObject();
				 spawnObject();
				 
			 }
						
		} else spawnTimer++;
		
		for (int i = 0; i < GameConfig.backgroundGroup.getActors().size(); i++) {
			
			CloudActor cloud = (CloudActor) GameConfig.backgroundGroup.getActors().get(i);
			cloud.update(game);
			
			if (!cloud.alive) GameConfig.backgroundGroup.removeActor(cloud);
			
		}
		
		// The foreground group is advanced here too, although this spawner adds nothing to it.
		for (int i = 0; i < GameConfig.foregroundGroup.getActors().size(); i++) {
			
			CloudActor cloud = (CloudActor) GameConfig.foregroundGroup.getActors().get(i);
			cloud.update(game);
			
			if (!cloud.alive) GameConfig.foregroundGroup.removeActor(cloud);
			
		}
		
	}
	
}
