/*
 * Builds an options screen on a 480 by 800 stage where the player picks the control type,
 * vibration and particles by touching boxes, and sets sound volume with a slider. The box handlers
 * only write the static Settings fields and play a click. update() reads those fields each frame
 * and moves the matching hook image over the chosen box, so the handlers never touch the hooks
 * themselves. create() must run before update(), because update() finds the hooks by their actor
 * names. The cancel button saves the config and fades back to a new MainMenu, as onBackPressed()
 * does without saving.
 */
package com.bratetra.hp.airplane.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.badlogic.gdx.utils.Scaling;
import com.bratetra.hp.airplane.AdHelper;
import com.bratetra.hp.airplane.AirplaneGame;
import com.bratetra.hp.airplane.BaseScreen;
import com.bratetra.hp.airplane.GameConfig;
import com.bratetra.hp.airplane.Settings;
import com.bratetra.hp.airplane.audio.AudioHelper;
import com.bratetra.hp.airplane.audio.InputController;

public final class OptionsScreen extends BaseScreen
{
	/**
	 * Loaded in create() and played by the cancel button and by every option box.
	 */
	private Sound clickSound;

	/**
	 * Layout anchors in stage pixels: topY is the top reference, each option row sits rowHeight
	 * lower, and leftX is the left column; for example the control row boxes land at y = 590 - 200
	 * + 40 = 430.
	 */
	int topY = 590;
	int leftX = 70;
	int rowHeight = 200;
	/**
	 * Static, so the count carries over between OptionsScreen instances; create() increments it
	 * and resets it to zero when it reaches Settings.adInterval.
	 */
	static int adCounter = 0;
	/**
	 * Kept as fields so dispose() can release the textures that create() loaded.
	 */
	TextureAtlas bgAtlas, buttonAtlas, iconAtlas;
	public OptionsScreen(AirplaneGame game)
	{
		// A fixed 480 by 800 stage, stretched to the screen by the true flag, so every coordinate
		// in this class is in that space whatever the device size.
		super(new Stage(480, 800, true), game, new InputController());
		
		disableBackKey();
	}

	/**
	 * Moves each hook image onto the box matching the current setting, so it runs every frame
	 * after the stage exists; the actors it looks up are created in create().
	 */
	@Override
	public final void update() {
		Image controlHook = (Image)stage.findActor("controlHook");
		// Touch is 0 and accelerometer is 1, as the box handlers set them; any other value leaves
		// the hook where it was. With leftX 70 the hook goes to x 180 or 380, 10 pixels right of
		// the box at 170 or 370.
		switch(Settings.controlType)
		{
		case 0:
			controlHook.x = leftX + 110;
			break;			
		case 1:
			controlHook.x = leftX + 110 + 200;
			break;			
		}
		Image vibrateHook = (Image)stage.findActor("vibrateHook");
		// On puts the hook over the left box and off over the right one; the particle row below
		// uses the same two x positions.
		if(Settings.vibrateEnabled)
			vibrateHook.x = leftX + 110;
		else
			vibrateHook.x = leftX + 110 + 200;

		Image particleHook = (Image)stage.findActor("particleHook");
		if(Settings.particleEnabled)
			particleHook.x = leftX + 110;
		else
			particleHook.x = leftX + 110 + 200;

	}

	@Override
	public final void dispose() {
		bgAtlas.dispose();
		buttonAtlas.dispose();
		iconAtlas.dispose();
	}

	@Override
	public final void show() {
		// Root alpha 0 makes the whole stage invisible, so the 0.2 second FadeIn starts from
		// nothing.
		stage.getRoot().color.a = 0;
		
		enableInputAfter(FadeIn.$(0.2f));
	}

	@Override
	public final void onBackPressed() {
		// A fresh MainMenu is built on each call and handed to transitionTo with a 0.2 second fade
		// out.
		transitionTo(new MainMenu(getGame()),FadeOut.$(0.2f));
	}

	@Override
	public final void create() {
		adCounter ++;
		if(adCounter == Settings.adInterval)
		{
			// No interstitial is requested here.
			adCounter = 0;
		}
		// Actors and sounds are built here rather than in the constructor, so the stage content
		// appears when create() is called.
		clickSound = AudioHelper.loadSound("click3.ogg");
		
		// The first file is the atlas pack and the second is the directory its page images are
		// read from.
		bgAtlas = new TextureAtlas(
				Gdx.files.internal(GameConfig.uiDir + "pack_background"), 
				Gdx.files.internal(GameConfig.uiDir));
		TextureRegion bgRegion = bgAtlas.findRegion("background");
		
		Image image = new Image(bgRegion, Scaling.none, 1,
				"bg");
		
		// Set position to bottom left of screen.
		image.x = 0;
		image.y = 0;
		// Halving the red, green and blue channels draws the background at half brightness.
		image.color.set(0.5f, 0.5f, 0.5f,1.f);
		// Add our image to the stage.
		stage.addActor(image);
		
		buttonAtlas = new TextureAtlas(
				Gdx.files.internal(GameConfig.uiDir + "en/button"), 				
				Gdx.files.internal(GameConfig.uiDir + "en/"));
		TextureRegion region = buttonAtlas.findRegion("buttonCancel");
		
		final Image cancelButton = new Image(region, Scaling.none, 1,
				"btnCancel")
		{
			
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				// The box handlers change Settings only in memory; on this screen, this call is
				// what saves them.
				AdHelper.saveConfig();
				AudioHelper.playSound(clickSound);
				
				transitionTo(new MainMenu(getGame()),FadeOut.$(0.2f));
				// Returning false leaves the touch unclaimed, so the stage sends this actor no
				// touchUp for it.
				return false;
			}
			
		};
		// Centred on the 480-wide stage: x = 240 minus half the button's preferred width.
		cancelButton.x = 240 - cancelButton.getPrefWidth()/2;
		cancelButton.y = 20;
		stage.addActor(cancelButton);
		
		iconAtlas = new TextureAtlas(
				Gdx.files.internal(GameConfig.uiDir + "en/option"), 
				Gdx.files.internal(GameConfig.uiDir + "en/"));
		
		TextureRegion boardRegion = iconAtlas.findRegion("board");
		
		final Image board = new Image(boardRegion, Scaling.none, 1,
				"board");
		
		board.x = 5;
		board.y = 90;

		// Add our image to the stage.
		stage.addActor(board);
		
		// Loaded only to supply the slider's style.
		final Skin skin = new Skin(
				Gdx.files.internal(GameConfig.uiDir + "uiskin.json"),
				Gdx.files.internal(GameConfig.uiDir + "uiskin.png"));
		
		
		// The slider starts at the current volume, and its range is 0 to 1 in steps of 0.1.
		float sliderValue = AudioHelper.volume;
		
		final Slider volumeSlider = new Slider(0, 1, 0.1f,
				skin);
		volumeSlider.width = 400;
		volumeSlider.setValue(sliderValue);
		// Each change goes straight to AudioHelper.setVolume, so there is no confirm step.
		volumeSlider.setValueChangedListener(new Slider.ValueChangedListener() {
			
			@Override
			public void changed(Slider slider, float value) {
				AudioHelper.setVolume(value);
			}
		});
		
		Table volumeTable = new Table();
		// The table covers the stage width minus 40 and the height minus 180, which is 440 by 620
		// here; the slider is placed inside it by the table's alignment.
		volumeTable.width = stage.width() - 40;
		volumeTable.height = stage.height() - 180;		
		volumeTable.align(3);
		volumeTable.add(volumeSlider);		
		stage.addActor(volumeTable);
		
		// All six option boxes use the "box" region, but each is its own Image so it can carry its
		// own touch handler.
		TextureRegion boxRegion = iconAtlas.findRegion("box");				
		
		final Image controlTouch = new Image(boxRegion, Scaling.none, 1,
				"controlTouch")
		{

			@Override
			public boolean touchDown(float x, float y, int pointer) {
				
				// Only the setting changes here; the hook image follows on the next update()
				// pass.
				Settings.controlType = 0;//Touch
				AudioHelper.playSound(clickSound);
				return false;
			}
			
		};
		// Left column box at x 170, y 430; its twin at x 370 selects the accelerometer.
		controlTouch.x = leftX + 100;
		controlTouch.y = topY - rowHeight + 40;
		stage.addActor(controlTouch);
		
		final Image controlAcc = new Image(boxRegion, Scaling.none, 1,
				"controlAcc")
		{

			@Override
			public boolean touchDown(float x, float y, int pointer) {
				
				Settings.controlType = 1;//Accelerometer
				AudioHelper.playSound(clickSound);
				return false;
			}
			
		};
		controlAcc.x = leftX + 100 + 200;
		controlAcc.y = topY - rowHeight + 40;
		stage.addActor(controlAcc);

		TextureRegion hookRegion = iconAtlas.findRegion("hook");				
		
		final Image controlHook = new Image(hookRegion, Scaling.none, 1,
				"controlHook");

		// Set to the box x and 20 pixels higher; update() then shifts its x onto whichever box is
		// chosen.
		controlHook.x = leftX + 100;
		controlHook.y = topY - rowHeight + 60;		
		stage.addActor(controlHook);

		TextureRegion boxRegion2 = iconAtlas.findRegion("box");
		
		final Image vibrateOn = new Image(boxRegion2, Scaling.none, 1,
				"VibrateOn")
		{

			@Override
			public boolean touchDown(float x, float y, int pointer) {
				
				Settings.vibrateEnabled = true;
				AudioHelper.playSound(clickSound);
				return false;
			}
			
		};
		vibrateOn.x = leftX + 100;
		// Second row: y = 590 - 400 + 100 = 290.
		vibrateOn.y = topY - rowHeight*2 + 100;
		stage.addActor(vibrateOn);
		
		TextureRegion boxRegion3 = iconAtlas.findRegion("box");
				
		final Image vibrateOff = new Image(boxRegion3, Scaling.none, 1,
				"VibrateOff")
		{

			@Override
			public boolean touchDown(float x, float y, int pointer) {
				
				Settings.vibrateEnabled = false;
				AudioHelper.playSound(clickSound);
				return false;
			}
			
		};
		vibrateOff.x = leftX + 100 + 200;
		vibrateOff.y = topY - rowHeight*2 + 100;
		stage.addActor(vibrateOff);

		TextureRegion hookRegion2 = iconAtlas.findRegion("hook");
		
		final Image vibrateHook = new Image(hookRegion2, Scaling.none, 1,
				"vibrateHook");

		vibrateHook.x = leftX + 100;
		vibrateHook.y = topY - rowHeight*2 + 120;		
		stage.addActor(vibrateHook);

		TextureRegion boxRegion4 = iconAtlas.findRegion("box");
		
		final Image particleOn = new Image(boxRegion4, Scaling.none, 1,
				"particleOn")
		{

			@Override
			public boolean touchDown(float x, float y, int pointer) {
				
				Settings.particleEnabled = true;
				AudioHelper.playSound(clickSound);
				return false;
			}
			
		};
		particleOn.x = leftX + 100;
		// Third row: y = 590 - 600 + 165 = 155. The rows are not evenly spaced, because each adds
		// a different offset.
		particleOn.y = topY - rowHeight*3 + 165;
		stage.addActor(particleOn);
		
		TextureRegion boxRegion5 = iconAtlas.findRegion("box");
				
		final Image particleOff = new Image(boxRegion5, Scaling.none, 1,
				"particleOff")
		{

			@Override
			public boolean touchDown(float x, float y, int pointer) {
				
				Settings.particleEnabled = false;
				AudioHelper.playSound(clickSound);
				return false;
			}
			
		};
		particleOff.x = leftX + 100 + 200;
		particleOff.y = topY - rowHeight*3 + 165;
		stage.addActor(particleOff);

		TextureRegion hookRegion3 = iconAtlas.findRegion("hook");
		
		final Image particleHook = new Image(hookRegion3, Scaling.none, 1,
				"particleHook");

		particleHook.x = leftX + 100;
		// As in the other rows, the hook sits 20 pixels above its boxes.
		particleHook.y = topY - rowHeight*3 + 185;		
		stage.addActor(particleHook);


	}
}
