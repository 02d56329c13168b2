/*
 * Confirmation screen opened from the game's pause menu, on its own 480 by 800 stage with a dimmed
 * background, a return label and OK and Cancel buttons. OK calls game.returnToMenu; Cancel and
 * goBack set the pause menu back to its main state and give it input again. Every exit path
 * disposes the three atlases, so an instance serves one showing only.
 */
package com.bratetra.hp.airplane.pause;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.bratetra.hp.airplane.GameConfig;
import com.bratetra.hp.airplane.GameScreen;
import com.bratetra.hp.airplane.MainGame;

public final class QuitMenu {

    private GameScreen game;
    private Stage stage;
    private TextureAtlas backgroundAtlas;
    private TextureAtlas tipsAtlas;
    private TextureAtlas buttonAtlas;
    private TextureRegion backgroundRegion;
    private TextureRegion returnLabelRegion;
    private TextureRegion okRegion;
    private TextureRegion cancelRegion;

    public QuitMenu(GameScreen game) {
        this.game = game;

        // Ad call skipped when no Android host is set.
        if (MainGame.androidHost != null)
            MainGame.androidHost.setAdVisible(false);

        // Creating the stage:
        stage = new Stage(480, 800, true);
        // Takes input from the pause menu until a button or goBack hands it back.
        Gdx.input.setInputProcessor(stage);

        // Loading the texture atlases and regions:
        backgroundAtlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "pack_background"), Gdx.files.internal(GameConfig.uiDir));
        backgroundRegion = backgroundAtlas.findRegion("background");

        tipsAtlas =		new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "en/menuTips"), Gdx.files.internal(GameConfig.uiDir + "en/"));
        returnLabelRegion  = tipsAtlas.findRegion("labelReturn");

        buttonAtlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "en/button"), Gdx.files.internal(GameConfig.uiDir + "/en"));
        okRegion  = buttonAtlas.findRegion("buttonOk");
        cancelRegion  = buttonAtlas.findRegion("buttonCancel");

        Image backgroundActor = new Image(backgroundRegion, Scaling.none, 1, "actor");
        backgroundActor.x = 0;
        backgroundActor.y = 0;
        // Half brightness on each colour channel dims the background.
        backgroundActor.color.set(0.5f, 0.5f, 0.5f, 1);
        stage.addActor(backgroundActor);

        Image returnLabel = new Image(returnLabelRegion, Scaling.none, 1, "actor");
        // Centred horizontally with its bottom edge at the vertical middle: x = 240 - width / 2, y
        // = 400.
        returnLabel.x = stage.width() / 2 - returnLabelRegion.getRegionWidth() / 2;
        returnLabel.y = stage.height() / 2;
        stage.addActor(returnLabel);

        Image okButton = new Image(okRegion, Scaling.none, 1, "btnCancel") {
            @Override
            public boolean touchDown(float x, float y, int pointer) {
                QuitMenu.this.game.returnToMenu();
                // The stage's images use regions from these atlases, so the stage must not be
                // drawn afterwards.
                disposeAtlases();
                return false;
            }
        };
        // OK sits at the bottom-left corner; Cancel at the bottom-right, x = 480 minus its
        // preferred width.
        okButton.x = 0;
        okButton.y = 20;
        stage.addActor(okButton);

        Image cancelButton = new Image(cancelRegion, Scaling.none, 1, "btnCancel") {
            @Override
            public boolean touchDown(float x, float y, int pointer) {
                // Same steps as goBack. Input must go back to pauseMenu.stage, or the game
                // stops receiving touches.
                QuitMenu.this.game.pauseMenu.state = QuitMenu.this.game.pauseMenu.stateMain;
                Gdx.input.setInputProcessor(QuitMenu.this.game.pauseMenu.stage);
                disposeAtlases();
                return false;
            }
        };
        cancelButton.x = 480 - cancelButton.getPrefWidth();
        cancelButton.y = 20;
        stage.addActor(cancelButton);
    }

    public void render() {
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());
    }

    public void goBack() {
        game.pauseMenu.state = game.pauseMenu.stateMain; // Returning to main state
        Gdx.input.setInputProcessor(game.pauseMenu.stage); // Showing game stage
        disposeAtlases();
    }

    /**
     * Frees the three atlases loaded in the constructor; callers must not draw the stage after
     * this.
     */
    private void disposeAtlases() {
        backgroundAtlas.dispose();
        tipsAtlas.dispose();
        buttonAtlas.dispose();
    }

}
