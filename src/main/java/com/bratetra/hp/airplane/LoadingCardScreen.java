/*
 * A placeholder screen that draws a loading background and label, then hands control to the screen
 * given at construction. The switch happens on its second update, so at least one frame showing
 * the loading image is rendered before the next screen is created.
 */
package com.bratetra.hp.airplane;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.bratetra.hp.airplane.audio.InputController;

public final class LoadingCardScreen
		extends BaseScreen {
	private ScreenLifecycle nextScreen;
	private byte frames;
	private TextureAtlas atlas;

	public LoadingCardScreen(AirplaneGame game, ScreenLifecycle screen) {
		super(new Stage(480, 800, true), game, new InputController());
		// Together with the empty onBackPressed, this makes the back key do nothing while loading.
		disableBackKey();
		nextScreen = screen;
	}

	public void show() {
	}

	public void create() {
		MainGame.androidHost.setLoading(true);
		atlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "pack_loading"),
				Gdx.files.internal(GameConfig.uiDir));
		TextureRegion r = atlas.findRegion("loadingBg");
		// Scaling.none keeps the region at its pixel size; the image's x and y place its
		// lower-left corner.
		Image img = new Image(r, Scaling.none, 1, "loadingBg");
		img.x = 0;
		img.y = 0;
		stage.addActor(img);
		r = atlas.findRegion("labelLoading");
		img = new Image(r, Scaling.none, 1, "labelLoading");
		img.x = 240;
		img.y = 50;

		stage.addActor(img);
	}


	public void resume() {
	}


	public void update() {
		// frames is 0 on the first call, so the switch waits one update. setScreen then pauses and
		// disposes this screen, which releases the atlas.
		if (frames > 0) {
			getGame().setScreen(nextScreen);
		}
		frames++;
	}

	public void dispose() {
		// The images added in create draw from this atlas, so it must stay alive as long as the
		// stage renders them.
		atlas.dispose();
	}

	@Override
	public void pause() {
	}

	public void onBackPressed() {
	}
}
