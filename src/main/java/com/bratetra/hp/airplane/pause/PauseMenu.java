/*
 * Draws a pause menu with resume, options, help and quit buttons, and sends each frame and each
 * back-key press to whichever submenu is active. The byte state field picks the target: update()
 * renders this stage or the active submenu, and onBack() resumes the game or passes to the
 * submenu's goBack(). The options, help and quit buttons set state and build their submenu in
 * touchUp. HelpMenu, for one, hands control back by setting state to stateMain and restoring this
 * stage as the input processor. Resume passes control back to the GameScreen through setState and
 * setInputEnabled.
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
import com.bratetra.hp.airplane.GameScreen;
import com.bratetra.hp.airplane.MainGame;
import com.bratetra.hp.airplane.audio.AudioHelper;

public final class PauseMenu {
	/**
	 * State selects which screen update() and onBack() delegate to; it starts at stateMain because
	 * a new byte field is 0.
	 */
	public byte state;
	public final byte stateMain = 0;
	public final byte stateOptions = 1;
	public final byte stateHelp = 2;
	public final byte stateQuit = 3;
	/**
	 * Public so a submenu can make it the input processor again when it closes.
	 */
	public Stage stage;
	public GameScreen game;
	private OptionMenu optionMenu;
	private HelpMenu helpMenu;
	private QuitMenu quitMenu;
	private TextureAtlas backgroundAtlas, buttonAtlas;
	private TextureRegion background;
	private TextureRegion resumeRegion;
	private TextureRegion optionRegion;
	private TextureRegion helpRegion;
	private TextureRegion quitRegion;
	private Sound clickSound;
	
	public PauseMenu(GameScreen game) {
		this.game = game;
		// The banner ad is shown while paused, when an Android host exists; HelpMenu hides it
		// again.
		if(MainGame.androidHost != null)
			MainGame.androidHost.setAdVisible(true);
		backgroundAtlas = new TextureAtlas(
				Gdx.files.internal(GameConfig.uiDir + "pack_pauseBg"),
				Gdx.files.internal(GameConfig.uiDir));
		background = backgroundAtlas.findRegion("pauseBg");

		buttonAtlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir	+ "en/button"), 
				Gdx.files.internal(GameConfig.uiDir + "en/"));
		resumeRegion = buttonAtlas.findRegion("buttonResume");
		optionRegion = buttonAtlas.findRegion("buttonOption");
		helpRegion = buttonAtlas.findRegion("buttonHelp");
		quitRegion = buttonAtlas.findRegion("buttonQuit");

		// The same fixed 480 by 800 stretched stage as the other menus, so the button heights
		// below are in that space.
		stage = new Stage(480, 800, true);

		Image image = new Image(background, Scaling.none, 1, "bg");

		// Set position to bottom left of screen.
		image.x = 0;
		image.y = 0;

		// Add our image to the stage.
		stage.addActor(image);

		Image resumeButton = new Image(resumeRegion, Scaling.none,
				1, "btnResume") {
			// Resume acts in touchDown and returns false. The other buttons return true from
			// touchDown, which makes the stage send them touchUp, and act there instead.
			public boolean touchDown(float x, float y, int pointer) {
				PauseMenu.this.game.setState(PauseMenu.this.game.stateGame);
				PauseMenu.this.game.setInputEnabled(true);

				return false;
			}
		};
		resumeButton.x = stage.width() / 2 - resumeRegion.getRegionWidth() / 2;
		resumeButton.y = 560;
		stage.addActor(resumeButton);

		Image optionButton = new Image(optionRegion, Scaling.none,
				1, "btnOption") {
			public boolean touchDown(float x, float y, int pointer) {				
				
				return true;
			}
			public void touchUp(float x, float y, int pointer){
				AudioHelper.playSound(clickSound);
				// Each tap builds a new OptionMenu, which replaces any earlier one held in the
				// field.
				state = stateOptions;
				optionMenu = new OptionMenu(PauseMenu.this);				
			}
		};
		optionButton.x = stage.width() / 2 - optionRegion.getRegionWidth() / 2;
		optionButton.y = 400;
		stage.addActor(optionButton);

		Image helpButton = new Image(helpRegion, Scaling.none, 1,
				"btnHelp") {
			public boolean touchDown(float x, float y, int pointer) {
				return true;
			}
			public void touchUp(float x, float y, int pointer){
				AudioHelper.playSound(clickSound);
				state = stateHelp;
				helpMenu = new HelpMenu(PauseMenu.this);				
			}
		};
		helpButton.x = stage.width() / 2 - helpRegion.getRegionWidth() / 2;
		helpButton.y = 300;
		stage.addActor(helpButton);

		Image quitButton = new Image(quitRegion, Scaling.none, 1,
				"btnQuit") {
			public boolean touchDown(float x, float y, int pointer) {
				return true;
			}
			public void touchUp(float x, float y, int pointer){
				AudioHelper.playSound(clickSound);
				state = stateQuit;
				// QuitMenu receives the GameScreen itself, not this menu.
				quitMenu = new QuitMenu(PauseMenu.this.game);				
			}
		};
		quitButton.x = stage.width() / 2 - quitRegion.getRegionWidth() / 2;
		quitButton.y = 200;
		stage.addActor(quitButton);

		// Input goes to this stage until a submenu takes it over.
		Gdx.input.setInputProcessor(stage);
		
		// Loaded after the buttons are built; the handlers read the field only when touched, so
		// they see the loaded sound.
		clickSound = AudioHelper.loadSound("click.ogg");
		
	}

	public void update() {
		// A state outside 0 to 3 draws nothing and renders no submenu.
		switch(state)
		{
		case stateMain:
			stage.draw();
			stage.act(Gdx.graphics.getDeltaTime());
			break;	
		case stateOptions:
			optionMenu.render();
			break;
		case stateHelp:
			helpMenu.render();
			break;
		case stateQuit:
			quitMenu.render();
			break;
		}
	}

	public void onBack() {
		switch(state) {
		case stateMain:
			// Matches the resume button: the game state returns to play and input is enabled
			// again.
			game.setState(game.stateGame);
			game.setInputEnabled(true);
			break;
		case stateOptions:
			optionMenu.goBack();
			break;
		case stateHelp:
			helpMenu.goBack();
			break;
		case stateQuit:
			quitMenu.goBack();
			break;
		}
	}

	public void dispose() {
		// The region references are cleared before their owning atlases are disposed.
		background = null;
		resumeRegion = null;
		optionRegion = null;
		helpRegion = null;
		quitRegion = null;
		backgroundAtlas.dispose();
		buttonAtlas.dispose();
	}
}
