/*
 * Shows two help pages in turn on its own stage, then hands control back to the pause menu. The
 * constructor hides the banner ad, may show an interstitial, takes over input, loads the atlases
 * and opens page one. The continue button moves to page two and then, like goBack(), sets the
 * pause menu back to its main state, returns input to the pause menu's stage and releases this
 * menu. After that the menu must not be rendered, since its stage is disposed.
 */
package com.bratetra.hp.airplane.pause;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.bratetra.hp.airplane.GameConfig;
import com.bratetra.hp.airplane.MainGame;
import com.bratetra.hp.airplane.Settings;
import com.bratetra.hp.airplane.audio.AudioHelper;

public final class HelpMenu {
	/**
	 * Holds the page being shown and is set only through showPage().
	 */
	private byte state;
	private final byte stateHelp1 = 0;
	private final byte stateHelp2 = 1;
	private final byte stateBack = 2;
	/**
	 * Counts the openings of every help menu, so the interstitial fires on every
	 * Settings.adInterval-th one.
	 */
	static int openCount = 0;
	private Stage stage;
	private PauseMenu pauseMenu;

	TextureAtlas backgroundAtlas, helpAtlas, buttonAtlas;
	
	private Image backgroundImage, help1Image, help2Image, continueButton, introImage;
	
	private Sound clickSound;

	public HelpMenu(PauseMenu pauseMenu) {

		this.pauseMenu = pauseMenu;

		// The ad calls are skipped when no Android host is set.
		if(MainGame.androidHost != null)
			MainGame.androidHost.setAdVisible(false);
		
		openCount ++;
		if(openCount == Settings.adInterval)
		{
			if(MainGame.androidHost != null)
				MainGame.androidHost.showInterstitial();
			openCount = 0;
		}
		
		stage = new Stage(480, 800, true);

		// From here on, this stage instead of the pause menu's receives touches until control is
		// handed back.
		Gdx.input.setInputProcessor(stage);

		clickSound = AudioHelper.loadSound("click3.ogg");
		
		backgroundAtlas = new TextureAtlas(
				Gdx.files.internal(GameConfig.uiDir + "pack_background"), 
				Gdx.files.internal(GameConfig.uiDir));
		TextureRegion backgroundRegion = backgroundAtlas.findRegion("background");
		
		helpAtlas = new TextureAtlas(
				Gdx.files.internal(GameConfig.uiDir + "en/help"), 
				Gdx.files.internal(GameConfig.uiDir + "/" + "en"));
		
		TextureRegion help1Region = helpAtlas.findRegion("help1");
		TextureRegion help2Region = helpAtlas.findRegion("help2");
		
		buttonAtlas = new TextureAtlas(
				Gdx.files.internal(GameConfig.uiDir + "en/button"),
				Gdx.files.internal(GameConfig.uiDir + "/" + "en"));
		
		TextureRegion buttonRegion = buttonAtlas.findRegion("btnContinue");
		
		backgroundImage = new Image(backgroundRegion, Scaling.none, 1,
				"actor");
		// Set position to bottom left of screen.
		backgroundImage.x = 0;
		backgroundImage.y = 0;
		
		help1Image = new Image(help1Region, Scaling.none, 1,
				"actor");
		// Set position to bottom left of screen.
		help1Image.x = 0;
		help1Image.y = 0;

		help2Image = new Image(help2Region, Scaling.none, 1,
				"actor");
		// Set position to bottom left of screen.
		help2Image.x = 0;
		help2Image.y = 0;

	
		continueButton = new Image(buttonRegion, Scaling.none, 1,
				"btnCancel") {
			// The same button object sits on both pages, so state tells which page it was pressed
			// on.
			public boolean touchDown(float x, float y, int pointer) {


				AudioHelper.playSound(clickSound);

				switch(state)
				{
				case stateHelp1:
					showPage(stateHelp2);
					break;
				case stateHelp2:
					// Control goes back in this order: pause menu state, then its input, then
					// release(). release() disposes this stage, so nothing after it may use it.
					pauseMenu.state = pauseMenu.stateMain;
					Gdx.input.setInputProcessor(pauseMenu.stage);

					release();
					break;
				}
				return false;
			}
		};
		// Centred: half the stage width minus half the button region width.
		continueButton.x = stage.width()/2 - buttonRegion.getRegionWidth()/2;
		continueButton.y = 20;		

		
		showPage(stateHelp1);
		
	}
	
	private void showPage(byte page) {
		state = page;
		// Clearing first leaves only the chosen page's actors; the Image objects outlive the clear
		// and are added again.
		stage.clear();

		switch(page)
		{
		case stateHelp1:
			stage.addActor(help1Image);
			stage.addActor(continueButton);
			break;
		case stateHelp2:
			stage.addActor(help2Image);
			stage.addActor(continueButton);
			break;
		case stateBack:
			stage.addActor(backgroundImage);
			stage.addActor(introImage);
			break;
		}
	}

	public void render() {
		stage.draw();
		// Drawing comes before acting, so each frame shows the result of the previous act.
		stage.act(Gdx.graphics.getDeltaTime());
	}
	
	public void goBack() {
		pauseMenu.state = pauseMenu.stateMain;
		Gdx.input.setInputProcessor(pauseMenu.stage);
	
		release();
	}
	
	private void release()
	{
		backgroundImage = null;
		introImage = null;
		help1Image = null;
		help2Image = null;
		continueButton = null;
		
		// The atlases own the page textures, so the images are dropped first and the atlases
		// disposed after them.
		backgroundAtlas.dispose();
		helpAtlas.dispose();
		buttonAtlas.dispose();
		stage.dispose();
	}
}
