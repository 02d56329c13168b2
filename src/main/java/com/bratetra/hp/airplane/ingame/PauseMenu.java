package com.bratetra.hp.airplane.ingame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.bratetra.hp.airplane.GameConfig;
import com.bratetra.hp.airplane.GameScreen;
import com.bratetra.hp.airplane.LoadingCardScreen;
import com.bratetra.hp.airplane.audio.AudioHelper;
import com.bratetra.hp.airplane.audio.GameUtils;

/** 游戏结束菜单.
 * @see GameScreen GameScreen
 * @see ConfirmDialog ConfirmDialog
 */
public final class PauseMenu {
	public Stage stage;
	public GameScreen game;
	public byte state;
	public final byte menuState = 0;
	public final byte confirmState = 1;
	private ConfirmDialog dialog;
	private TextureAtlas background_atlas, button_atlas;

	/**
	 * Building the menu loads two atlases, stops the current music, starts the non-looping
	 * gameover track, clears enemies and takes input focus.
	 */
	public PauseMenu(GameScreen parent) {
		game = parent;		

		background_atlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "pack_pauseBg"),
				Gdx.files.internal(GameConfig.uiDir)); //$NON-NLS-1$
		TextureAtlas.AtlasRegion bgImage = background_atlas.findRegion("pauseBg");
		button_atlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "en" + "/button"),
				Gdx.files.internal(GameConfig.uiDir + "en" + "/"));
		TextureRegion buttonRetry = button_atlas.findRegion("buttonRetry");
		TextureRegion quitTexture = button_atlas.findRegion("buttonQuit");

		// Fixed 480x800 virtual stage with stretch set to true; the button offsets below assume
		// this size.
		stage = new Stage(480, 800, true);
		Image image = new Image(bgImage, Scaling.none, 1, "bg");
		image.x = 0;
		image.y = 0;
		stage.addActor(image);

		Image btnRetry = new Image(buttonRetry, Scaling.none, 1, "btnResume") {
			@Override
			public boolean touchDown(final float x, final float y, final int pointer) { return true; }

			@Override
			public void touchUp(final float x, final float y, final int pointer) {
				AudioHelper.stopMusic();
				// Retry starts a fresh GameScreen wrapped in LoadingCardScreen instead of going back to
				// the paused one.
				game.transitionTo(new LoadingCardScreen(game.getGame(), new GameScreen(game.getGame())), FadeOut.$(0.2f));
			}
		};
		// The region width is an int, so the halving truncates; an odd width puts the button half
		// a pixel left of centre.
		btnRetry.x = stage.width() / 2 - buttonRetry.getRegionWidth() / 2; //中心居中
		// Retry sits at half the stage height plus its own height, e.g. 400 + h, above Quit at
		// 800*2/6 + h = 266 + h.
		btnRetry.y = stage.height() * 3 / 6 + buttonRetry.getRegionHeight();
		this.stage.addActor(btnRetry);
		Image btnQuit = new Image(quitTexture, Scaling.none, 1, "btnOption") {
			@Override
			public boolean touchDown(final float x, final float y, final int pointer) { return true; }

			@Override
			public void touchUp(final float x, final float y, final int pointer) {
				GameUtils.logTagged("button", "btnQuit");
				// The state is set before the dialog is built, so update() switches to drawing the
				// dialog from the next frame on.
				PauseMenu.this.state = confirmState;
				PauseMenu.this.dialog = new ConfirmDialog(game);
				Gdx.input.setInputProcessor(PauseMenu.this.dialog.stage);
			}
		};
		btnQuit.x = stage.width() / 2 - quitTexture.getRegionWidth() / 2;
		btnQuit.y = stage.height() * 2 / 6 + quitTexture.getRegionHeight();
		this.stage.addActor(btnQuit);

		AudioHelper.stopMusic();
		AudioHelper.loadMusic("gameover.ogg");
		AudioHelper.playMusic(false);
		GameScreen.clearEnemies();

		Gdx.input.setInputProcessor(this.stage);
	}
	
	/**
	 * Back in the confirm state closes the dialog through game.resultScreen, so this works only
	 * while game.resultScreen is this menu.
	 */
	public final void onBack() {
		switch(state) { case menuState: default: break;case confirmState: {
			final ConfirmDialog openDialog = dialog;
			openDialog.game.resultScreen.state = openDialog.game.resultScreen.menuState;
			Gdx.input.setInputProcessor(openDialog.game.resultScreen.stage);
		break; } }
	}	

	/**
	 * In the menu state only the menu stage is drawn; in the confirm state only the dialog stage
	 * is drawn and the menu is hidden.
	 */
	public final void update() {
		switch(state) { default: break;
		case menuState: stage.draw(); stage.act(Gdx.graphics.getDeltaTime()); break;
		case confirmState:
			dialog.stage.draw(); dialog.stage.act(Gdx.graphics.getDeltaTime());
		break;
		}
	}

	/** Frees the menu's two atlases; GameScreen calls it as it releases its panels. */
	public final void dispose() {
		background_atlas.dispose();
		button_atlas.dispose();
	}
}
