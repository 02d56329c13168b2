/*
 * Shows a centred logo on a 480 by 800 stage that fades in over 2 seconds, then switches to the
 * main menu at the first touch or after 2.5 seconds. create places the logo and records the start
 * time, and update checks for a touch and the elapsed time on each call.
 */
package com.bratetra.hp.airplane.result;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.bratetra.hp.airplane.AirplaneGame;
import com.bratetra.hp.airplane.BaseScreen;
import com.bratetra.hp.airplane.GameConfig;
import com.bratetra.hp.airplane.audio.InputController;
import com.bratetra.hp.airplane.menu.MainMenu;

public final class LogoScreen extends BaseScreen {

	/**
	 * Set once the switch to the menu has started; nothing clears it.
	 */
	boolean transitioning;
	private TextureRegion logoRegion;
	
	public LogoScreen(AirplaneGame game){
		super(new Stage(480.0f, 800.0f, true), game, new InputController());
		disableBackKey();
	}
	private long startTime;
	@Override
	public void create(){
		
		// The atlas stays local; dispose frees its texture through logoRegion instead.
		TextureAtlas atlas = new TextureAtlas(Gdx.files.internal(GameConfig.logoDir
				+ "logo2"), Gdx.files.internal(GameConfig.logoDir));
		
		logoRegion = atlas.findRegion("cp");
		Image logoImg = new Image(logoRegion, Scaling.none, 1, "logo");
		logoImg.x = 240 - logoRegion.getRegionWidth() / 2;
		logoImg.y = 400 - logoRegion.getRegionHeight() / 2;
		stage.addActor(logoImg);
		
		startTime = System.currentTimeMillis();

	}
	@Override
	public void update() {
		
		// The flag makes sure only one transition is started; a touch in the same frame the time
		// runs out wins over the timeout.
		if(!transitioning){
			
			// justTouched polls input directly rather than through the stage, so a tap skips the
			// logo with a zero-length fade, even while the fade-in is still running.
			if (Gdx.input.justTouched()) {
				transitionTo(new MainMenu(getGame()), FadeOut.$(0.00f));
				transitioning = true;
			}
			else if(System.currentTimeMillis() - startTime >=2500){			
				transitionTo(new MainMenu(getGame()), FadeOut.$(1.5f));
				transitioning = true;
			}
		}
	}
	@Override
	public void pause() {
		
	}
	@Override
	public void resume() {
		
	}
	@Override
	public void dispose() {
		logoRegion.getTexture().dispose();
	}

	@Override
	public void show() {
		stage.getRoot().color.a = 0;
		// fade the stage in
		enableInputAfter(FadeIn.$(2f));
	}

	@Override
	public void onBackPressed() {
	}
}
