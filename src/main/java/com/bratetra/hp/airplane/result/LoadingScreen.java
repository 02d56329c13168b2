/*
 * Drives an overlay that a GameScreen, the director, holds: state picks which of four stages is
 * drawn and which one receives input. The loading stage offers a cancel button that leaves for a
 * fresh LoadingCardScreen. In the store state a waiting window is drawn over it and render polls
 * ScoreHolder each frame: a score of 1 saves an activation and shows the success stage, and 2
 * shows the fail stage. Success hands control back to the director, while fail returns to the
 * loading stage.
 */
package com.bratetra.hp.airplane.result;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.bratetra.hp.airplane.AdHelper;
import com.bratetra.hp.airplane.GameConfig;
import com.bratetra.hp.airplane.GameScreen;
import com.bratetra.hp.airplane.LoadingCardScreen;
import com.bratetra.hp.airplane.Settings;
import com.bratetra.hp.airplane.audio.AudioHelper;
import com.bratetra.hp.airplane.audio.ScoreHolder;

public final class LoadingScreen {

	public GameScreen director;
	public Stage loadingStage;
	public Stage successStage;
	public Stage failStage;
	public Stage storeStage;
	TextureAtlas loadingAtlas;
	TextureAtlas atlas1;
	TextureAtlas atlas;
	TextureAtlas storeAtlas;
	
	/**
	 * Final fields with constant initialisers are constant variables in Java, which is what lets
	 * these instance fields serve as case labels below.
	 */
	public final byte STATE_LOADING = 0;
	public final byte STATE_SUCCESS = 1;
	public final byte STATE_FAIL = 2;
	public final byte STATE_STORE = 3;
	/**
	 * Starts at 0, STATE_LOADING, matching the input processor set in the constructor; setState
	 * keeps the two in step.
	 */
	public byte state;
	
	public LoadingScreen(GameScreen director) {
		this.director = director;
		loadingStage = new Stage(480.0f, 800.0f, true);
		successStage = new Stage(480.0f, 800.0f, true);
		failStage = new Stage(480.0f, 800.0f, true);

		Gdx.input.setInputProcessor(loadingStage);

		//loading background
		loadingAtlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir
				+ "pack_loading"), Gdx.files.internal(GameConfig.uiDir));
		
		TextureAtlas.AtlasRegion region = loadingAtlas.findRegion("loadingBg");
		Image actor = new Image(region, Scaling.none, 1, "loadingBg");
		actor.x = 0;
		actor.y = 0;

		loadingStage.addActor(actor);
		
		atlas1 = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir
				+ "pack_act"), Gdx.files.internal(GameConfig.uiDir));
		TextureRegion okTextureRegion = atlas1.findRegion("label-fee");
		Image actor2 = new Image(okTextureRegion, Scaling.none, 1, "btnCancel");
		// 240 and 400 are the centre of the 480 by 800 stage; halving the region size with integer
		// division centres the label on it.
		actor2.x = 240 - okTextureRegion.getRegionWidth() / 2;
		actor2.y = 400 - okTextureRegion.getRegionHeight() / 2;

		loadingStage.addActor(actor2);
		
		atlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir
				+ "pack_background"), Gdx.files.internal(GameConfig.uiDir));

		TextureAtlas.AtlasRegion regionOk = atlas.findRegion("buttonOk");
		TextureAtlas.AtlasRegion regionCancel = atlas.findRegion("buttonCancel");
		// Pressing this button does nothing, since its touchDown only returns false.
		Image okImage = new Image(regionOk, Scaling.none, 1, "btnCancel") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				return false;
			}
		};

		okImage.x = 10;
		okImage.y = 20;
		loadingStage.addActor(okImage);

		Image cancelImage = new Image(regionCancel, Scaling.none, 1, "btnCancel") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				// Cancel leaves the overlay by the same path as the back key.
				LoadingScreen.this.returnToMenu();
				return false;
			}
		};

		// Right-aligns the button with a 10 pixel margin: a preferred width of 120 gives x = 480 -
		// 120 - 10 = 350.
		cancelImage.x = 480 - cancelImage.getPrefWidth() - 10;
		cancelImage.y = 20;
		loadingStage.addActor(cancelImage);
		
		storeStage = new Stage(480.0f, 800.0f, true);
		storeAtlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir
				+ "pack_store"), Gdx.files.internal(GameConfig.uiDir));
		// The store stage holds only a centred window and a waiting label and has no buttons, so
		// while it has input the player can only wait for the poll in render.
		TextureRegion tipWindows = storeAtlas.findRegion("button-tipwindows");
		TextureRegion wait = storeAtlas.findRegion("label-waiting");
		actor2 = new Image(tipWindows, Scaling.none, 1, "imgWindow");
		actor2.x = storeStage.width() / 2 - tipWindows.getRegionWidth() / 2;
		actor2.y = storeStage.height() / 2 - tipWindows.getRegionHeight() / 2;
		storeStage.addActor(actor2);
		actor2 = new Image(wait, Scaling.none, 1, "imgWindow");
		actor2.x = storeStage.width() / 2 - wait.getRegionWidth() / 2;
		actor2.y = storeStage.height() / 2 - wait.getRegionHeight() / 2;

		storeStage.addActor(actor2);
		//success background
		actor = new Image(region, Scaling.none, 1, "loadingBg");
		actor.x = 0;
		actor.y = 0;

		successStage.addActor(actor);
		
		okTextureRegion = atlas1.findRegion("label-success");
		actor2 = new Image(okTextureRegion, Scaling.none, 1, "btnCancel");
		actor2.x = 240 - okTextureRegion.getRegionWidth() / 2;
		actor2.y = 400 - okTextureRegion.getRegionHeight() / 2;

		successStage.addActor(actor2);

		Image okImage2 = new Image(regionOk, Scaling.none, 1, "btnCancel") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				// Hands control back through the director's own state 0 and turns its input back
				// on; this overlay's state field is left as it was.
				LoadingScreen.this.director.setState((byte) 0);
				LoadingScreen.this.director.setInputEnabled(true);
				return false;
			}
		};

		okImage2.x = 10;
		okImage2.y = 20;
		successStage.addActor(okImage2);

		//fail background
		actor = new Image(region, Scaling.none, 1, "loadingBg");
		actor.x = 0;
		actor.y = 0;

		failStage.addActor(actor);
		
		okTextureRegion = atlas1.findRegion("label-fail");
		actor2 = new Image(okTextureRegion, Scaling.none, 1, "btnCancel");
		actor2.x = 240 - okTextureRegion.getRegionWidth() / 2;
		actor2.y = 400 - okTextureRegion.getRegionHeight() / 2;

		failStage.addActor(actor2);

		Image okImage3 = new Image(regionOk, Scaling.none, 1, "btnCancel") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				// Going back to the loading state also moves input back to the loading stage.
				setState(STATE_LOADING);
				return false;
			}
		};

		okImage3.x = 10;
		okImage3.y = 20;
		failStage.addActor(okImage3);

	}

	/**
	 * A value outside the four states is stored but leaves the input processor unchanged, and
	 * render then draws nothing.
	 */
	private void setState(byte newState) {
		state = newState;
		switch (state) {
		case STATE_LOADING: {
			Gdx.input.setInputProcessor(loadingStage);
		} break;
		case STATE_SUCCESS: {
			Gdx.input.setInputProcessor(successStage);
		} break;
		case STATE_FAIL: {
			Gdx.input.setInputProcessor(failStage);
		} break;
		case STATE_STORE: {
			Gdx.input.setInputProcessor(storeStage);
		} break;
		}
	}

	public void render() {
		// Each branch draws before it acts, so a change made while acting shows on the next frame.
		switch (state) {
		case STATE_SUCCESS:
			successStage.draw();
			successStage.act(Gdx.graphics.getDeltaTime());
			break;
		case STATE_FAIL:
			failStage.draw();
			failStage.act(Gdx.graphics.getDeltaTime());
			break;
		case STATE_LOADING:
			loadingStage.draw();
			loadingStage.act(Gdx.graphics.getDeltaTime());
			break;
		case STATE_STORE:
			// The loading stage is drawn and acted first as the backdrop, but input stays with the
			// store stage that setState chose.
			loadingStage.draw();
			loadingStage.act(Gdx.graphics.getDeltaTime());
			storeStage.draw();
			storeStage.act(Gdx.graphics.getDeltaTime());
			// A score of 1 marks the game activated and saves it before showing success, and 2
			// shows failure; any other value keeps the window up and is checked again next frame.
			if(ScoreHolder.getScore()==1){
				Settings.activated=true;
				AdHelper.saveActivation();
				setState(STATE_SUCCESS);
			}
			else if(ScoreHolder.getScore()==2) setState(STATE_FAIL);
			break;
		}

	}
	
	
	/**
	 * Back behaves exactly like the cancel button.
	 */
	public void handleBack() {
		returnToMenu();
	}

	/**
	 * Frees the four stages and the four atlases; the director calls this as it is left.
	 */
	public void dispose() {
		loadingStage.dispose();
		successStage.dispose();
		failStage.dispose();
		storeStage.dispose();
		loadingAtlas.dispose();
		atlas1.dispose();
		atlas.dispose();
		storeAtlas.dispose();
	}

	/**
	 * Stops the music before the fade, then replaces this screen with a new LoadingCardScreen that wraps
	 * a new GameScreen.
	 */
	private void returnToMenu() {
		AudioHelper.stopMusic();
		director.transitionTo(new LoadingCardScreen(director.getGame(), new GameScreen(director.getGame())),
				FadeOut.$(0.2f));
	}
}
