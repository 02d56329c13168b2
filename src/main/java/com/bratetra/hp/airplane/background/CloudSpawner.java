/*
 * Loads two cloud images from the scene-effect atlas and counts updates until the spawn interval
 * passes, then adds one or two clouds above y=800. Layer 0 clouds go to the background group and
 * layer 1 clouds to the foreground group. Each update then advances every actor in both groups and
 * removes the dead ones. Both groups are cast to CloudActor, so anything else placed in them
 * throws a ClassCastException here.
 */
package com.bratetra.hp.airplane.background;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.bratetra.hp.airplane.GameConfig;
import com.bratetra.hp.airplane.GameScreen;
import com.bratetra.hp.airplane.audio.GameUtils;

public final class CloudSpawner {

	private TextureRegion cloudRegion;
	private TextureRegion cloud2Region;
	
	private int spawnTimer, spawnInterval;
	
	public CloudSpawner() {
		
		TextureAtlas atlas = new TextureAtlas(Gdx.files.internal(GameConfig.imageDir+"pack_sceneEffect"),
				Gdx.files.internal(GameConfig.imageDir));
		
		cloudRegion  = atlas.findRegion("cloud");
		cloud2Region = atlas.findRegion("cloud2");
		
		// Screens narrower than 480 pixels wait 400 updates between batches, wider ones wait 250.
		if (Gdx.graphics.getWidth() < 480) spawnInterval = 400;
		else spawnInterval = 250;
		
	}
	
	private void spawnCloud() {
		
		TextureRegion region;
		
		if (GameUtils.randomRange(0,100) > 60) region = cloud2Region; 
		else region = cloudRegion;
		
		// The range reaches a third of the image width past each side of 0 to 480, so a cloud can
		// start partly outside that span.
		int x = GameUtils.randomRange(-region.getRegionWidth()/3, (480+region.getRegionWidth()/3));
		int y = 800+region.getRegionHeight()/2;
		int speed = GameUtils.randomRange(1, 3);
		
		CloudActor cloud = new CloudActor(region, x, y, speed);
		switch (cloud.layer) {
		
		case 0:
			GameConfig.backgroundGroup.addActor(cloud);
			break;
			
		case 1:
			GameConfig.foregroundGroup.addActor(cloud);
			break;
			
		}
		
	}
	
	public final void update(GameScreen game) {
		
		// The timer climbs by one per update and resets once it reaches the interval, so an
		// interval of 250 gives a batch every 251 updates.
		if (spawnTimer >= spawnInterval) {
			
			spawnTimer = 0;
			
			// A roll above 60 adds one cloud, any other roll adds two.
			if (GameUtils.randomRange(0,100) > 60) spawnCloud();
			 else {
				 
				 spawnCloud();
				 spawnCloud();
				 
			 }
						
		} else spawnTimer++;
		
		for (int i = 0; i < GameConfig.backgroundGroup.getActors().size(); i++) {
			
			CloudActor cloud = (CloudActor) GameConfig.backgroundGroup.getActors().get(i);
			cloud.update(game);
			
			if (!cloud.alive) GameConfig.backgroundGroup.removeActor(cloud);
			
		}
		
		for (int i = 0; i < GameConfig.foregroundGroup.getActors().size(); i++) {
			
			CloudActor cloud = (CloudActor) GameConfig.foregroundGroup.getActors().get(i);
			cloud.update(game);
			
			if (!cloud.alive) GameConfig.foregroundGroup.removeActor(cloud);
			
		}
		
	}
	
}
