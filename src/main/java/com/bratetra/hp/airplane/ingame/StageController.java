/*
 * Runs one in-game phase per frame from a byte state: update() draws and acts the stage for that
 * state, and setState() changes the state and hands input to the matching stage. In play (6) the
 * ScoreHolder score leads to result (4, with a saved coin reward) or to win (5). In pause (1) the
 * pause stage is drawn over the menu stage. State 0 draws the menu stage and, once timer is not
 * positive, switches the GameScreen to state 3, builds the PauseMenu as game.resultScreen and
 * disposes the four atlases.
 */
package com.bratetra.hp.airplane.ingame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.bratetra.hp.airplane.DigitLabel;
import com.bratetra.hp.airplane.GameScreen;
import com.bratetra.hp.airplane.SaveData;
import com.bratetra.hp.airplane.audio.ScoreHolder;
import com.bratetra.hp.airplane.result.StoreScreen;

/**游戏内各舞台的状态切换与绘制
 */
public final class StageController {
	public GameScreen game;

	int level;

	private int timer;

	public byte state;

	public Stage menuStage;
	public Stage pauseStage;
	public Stage coinStage;
	public Stage resultStage;
	public Stage winStage;
	public Stage playStage;

	TextureAtlas gameAtlas;
	TextureAtlas buttonAtlas;
	TextureAtlas iconAtlas;
	TextureAtlas textAtlas;

	private void setState(byte state) {
		this.state = state;
		switch (state) {
		case 6:
			Gdx.input.setInputProcessor(playStage);
			break;
		case 0:
			Gdx.input.setInputProcessor(menuStage);
			break;
		case 1:
			Gdx.input.setInputProcessor(pauseStage);
			break;
		case 3:
			Gdx.input.setInputProcessor(coinStage);
			break;
		case 4:
			Gdx.input.setInputProcessor(resultStage);
			break;
		case 5:
			Gdx.input.setInputProcessor(winStage);
			break;
		default:
			break;
		}
	}

	public final void update() {
		switch (state) {
		case 3:
			((DigitLabel) coinStage.findActor("numCoin")).setValue(SaveData.coinNum);
			coinStage.draw();
			coinStage.act(Gdx.graphics.getDeltaTime());
			break;
		case 6:
			playStage.draw();
			playStage.act(Gdx.graphics.getDeltaTime());
			if (ScoreHolder.getScore() == 1) {
				setState((byte) 4);
				// The reward is StoreScreen.coinPrices at row level, column 1, added to
				// SaveData.coinNum and written by SaveData.save() in the same frame. Because
				// setState(4) runs first, later frames take case 4 and don't pay again.
				SaveData.coinNum += StoreScreen.coinPrices[level][1];
				SaveData.save();
			} else if (ScoreHolder.getScore() == 2) {
				setState((byte) 5);
			}
			break;
		case 5:
			winStage.draw();
			winStage.act(Gdx.graphics.getDeltaTime());
			break;
		case 4:
			resultStage.draw();
			resultStage.act(Gdx.graphics.getDeltaTime());
			break;
		case 1:
			menuStage.draw();
			menuStage.act(Gdx.graphics.getDeltaTime());
			pauseStage.draw();
			pauseStage.act(Gdx.graphics.getDeltaTime());
			break;
		case 0:
			if (timer > 0) {
				System.currentTimeMillis();
			} else {
				game.setState((byte) 3);

				// The atlases are disposed after the game-over menu is built, so menuStage is still
				// drawn below with regions from disposed textures.
				game.resultScreen = new PauseMenu(game);

				buttonAtlas.dispose();
				iconAtlas.dispose();
				gameAtlas.dispose();
				textAtlas.dispose();
			}
			menuStage.draw();
			menuStage.act(Gdx.graphics.getDeltaTime());
			break;
		}
	}
}
