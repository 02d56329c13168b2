/*
 * Builds the quit-confirmation stage that PauseMenu opens from its Quit button and draws while in
 * confirmState: a greyed background, a label centred horizontally with its bottom at mid-height,
 * OK at bottom left and Cancel at bottom right. OK calls game.returnToMenu(). Cancel puts
 * game.resultScreen back in menuState and gives input back to that menu's stage, so it relies on
 * the dialog having been opened by that same PauseMenu. Both handlers act on touchDown and return
 * false.
 */
package com.bratetra.hp.airplane.ingame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.bratetra.hp.airplane.GameConfig;
import com.bratetra.hp.airplane.GameScreen;

/** 对话框, 有确定和取消菜单.
 */
public final class ConfirmDialog {
	public GameScreen game;
	public Stage stage;
	private TextureRegion background;
	private TextureRegion labelReturn;
	private TextureRegion buttonOk;
	private TextureRegion buttonCancel;
	private TextureAtlas atlas;

	public ConfirmDialog(GameScreen parent) {
		this.game = parent;

		stage = new Stage(480, 800, true);

		atlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "pack_background"),  //获得纹理集
				Gdx.files.internal(GameConfig.uiDir));
		background = atlas.findRegion("background");
		labelReturn = atlas.findRegion("labelReturn");
		buttonOk = atlas.findRegion("buttonOk");
		buttonCancel = atlas.findRegion("buttonCancel");

		Image image = new Image(background, Scaling.none, 1, "actor");
		image.x = 0;
		image.y = 0;
		image.color.set(0.5f, 0.5f, 0.5f, 1);
		stage.addActor(image);
		image = new Image(labelReturn, Scaling.none, 1, "actor");
		// For example, a 200-wide label gets x = 240 - 100 = 140.
		image.x = stage.width() / 2 - labelReturn.getRegionWidth() / 2;
		image.y = stage.height() / 2;
		stage.addActor(image);
		image = new Image(buttonOk, Scaling.none, 1, "btnCancel") {
			@Override
			public boolean touchDown(final float x, final float y, final int pointer) {
				ConfirmDialog.this.game.returnToMenu();
				return false;
			}
		};
		image.x = 0;
		image.y = 10;
		stage.addActor(image);
		image = new Image(buttonCancel, Scaling.none, 1, "btnCancel") {
			@Override
			public boolean touchDown(final float x, final float y, final int pointer) {
				final PauseMenu menu = ConfirmDialog.this.game.resultScreen;
				menu.state = menu.menuState;
				Gdx.input.setInputProcessor(ConfirmDialog.this.game.resultScreen.stage);
				return false;
			}
		};
		// Cancel's right edge meets the right edge of the 480-wide stage, so a 120-wide button
		// sits at x = 360.
		image.x = 480 - image.getPrefWidth();
		image.y = 10;
		stage.addActor(image);
	}
}
