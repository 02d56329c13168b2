/*
 * Builds the options screen opened from the pause menu: a dimmed background, a Cancel button, a
 * volume slider and three pairs of boxes for control type, vibration and particles. Touching a box
 * writes the matching Settings field, and render moves a hook image each frame over the chosen
 * box, so the hooks follow Settings rather than the last touch. The constructor takes input from
 * the pause menu, hides the banner ad and may show an interstitial. goBack saves the
 * configuration, hands state and input back to the PauseMenu and disposes the atlases and stage,
 * so each opening needs a new instance.
 */
package com.bratetra.hp.airplane.pause;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.badlogic.gdx.utils.Scaling;
import com.bratetra.hp.airplane.AdHelper;
import com.bratetra.hp.airplane.GameConfig;
import com.bratetra.hp.airplane.MainGame;
import com.bratetra.hp.airplane.Settings;
import com.bratetra.hp.airplane.audio.AudioHelper;

public final class OptionMenu {
    /**
     * Loaded by the constructor and disposed in goBack.
     */
    TextureAtlas atlas, backgroundAtlas, buttonAtlas;
    private Stage stage;
    private Sound clickSound;
    private PauseMenu parent;

    /**
     * Layout anchors in stage units; option row n sits near baseY - rowHeight × n plus a per-row
     * offset.
     */
    int baseY = 590;
    int baseX = 70;
    int rowHeight = 200;
    /**
     * Static so the count survives across OptionMenu instances.
     */
    static int showCount = 0;

    public OptionMenu(PauseMenu parent) {
        this.parent = parent;

        // Fixed 480 by 800 virtual size; every coordinate below is in that space.
        stage = new Stage(480, 800, true);
        // Replaces the pause menu's input; goBack restores it.
        Gdx.input.setInputProcessor(stage);

        // Ad calls are skipped when no Android host is set.
        if (MainGame.androidHost != null)
            MainGame.androidHost.setAdVisible(false);
        // The interstitial is shown only when the counter, kept across menus, equals
        // Settings.adInterval, and the counter then restarts at 0.
        showCount++;
        if (showCount == Settings.adInterval) {
            if (MainGame.androidHost != null)
                MainGame.androidHost.showInterstitial();
            showCount = 0;
        }

        // Sounds:
        clickSound = AudioHelper.loadSound("click3.ogg");

        backgroundAtlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "pack_background"), Gdx.files.internal(GameConfig.uiDir));
        final TextureAtlas.AtlasRegion backgroundRegion = backgroundAtlas.findRegion("background");
        // The last argument is the actor name; render finds the hook images by these names.
        Image backgroundActor = new Image(backgroundRegion, Scaling.none, 1, "bg");
        backgroundActor.x = 0;
        backgroundActor.y = 0;
        // Half brightness on each colour channel dims the background behind the board.
        backgroundActor.color.set(0.5F, 0.5F, 0.5F, 1);
        stage.addActor(backgroundActor);

        buttonAtlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "en/button"), Gdx.files.internal(GameConfig.uiDir + "en/"));
        final TextureAtlas.AtlasRegion cancelRegion = buttonAtlas.findRegion("buttonCancel");
        Image cancelButton = new Image(cancelRegion, Scaling.none, 1, "btnCancel") {
            @Override
            public boolean touchDown(float stageX, float stageY, int pointer) {
                goBack();
                return false;
            }
        };
        // 240 is half the stage width, so the button is centred horizontally.
        cancelButton.x = 240 - cancelButton.getPrefWidth() / 2;
        cancelButton.y = 20;

        stage.addActor(cancelButton);

        atlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "en/option"), Gdx.files.internal(GameConfig.uiDir + "en/"));

        final TextureAtlas.AtlasRegion boardRegion = atlas.findRegion("board");
        Image boardActor = new Image(boardRegion, Scaling.none, 1, "board");
        boardActor.x = 5;
        boardActor.y = 90;
        stage.addActor(boardActor);

        Skin skin = new Skin(Gdx.files.internal(GameConfig.uiDir + "uiskin.json"), Gdx.files.internal(GameConfig.uiDir + "uiskin.png"));
        // Range 0 to 1 in steps of 0.1, starting at the current volume; each change is applied at
        // once through AudioHelper.setVolume.
        Slider slider = new Slider(0, 1, 0.1f, skin);
        slider.setValue(AudioHelper.volume);
        slider.width = 400;

        slider.setValueChangedListener(new Slider.ValueChangedListener() {
            @Override
            public void changed(Slider slider, float value) {
                AudioHelper.setVolume(value);
            }
        });
        Table table = new Table();
        // The table spans the stage minus 40 units of width and 180 of height and holds only the
        // slider.
        table.width = stage.width() - 40;
        table.height = stage.height() - 180;
        table.align(3);
        table.add(slider);
        stage.addActor(table);

        // Control:
        final TextureAtlas.AtlasRegion controlBoxRegion = atlas.findRegion("box");
        // Left box of the control row selects control type 0; the right box selects 1.
        Image touchButton = new Image(controlBoxRegion, Scaling.none, 1, "controlTouch") {
            @Override
            public boolean touchDown(float stageX, float stageY, int pointer) {
                Settings.controlType = 0;
                AudioHelper.playSound(clickSound);
                return false;
            }
        };
        touchButton.x = baseX + 100;
        // 590 - 200 + 40 = 430.
        touchButton.y = baseY - rowHeight * 1 + 40;

        stage.addActor(touchButton);

        Image accButton = new Image(controlBoxRegion, Scaling.none, 1, "controlAcc") {
            @Override
            public boolean touchDown(float stageX, float stageY, int pointer) {
                Settings.controlType = 1;
                AudioHelper.playSound(clickSound);
                return false;
            }
        };
        accButton.x = baseX + 100 + 200;
        accButton.y = baseY - rowHeight * 1 + 40;
        stage.addActor(accButton);

        final TextureAtlas.AtlasRegion controlhookRegion = atlas.findRegion("hook");
        Image controlHook = new Image(controlhookRegion, Scaling.none, 1, "controlHook");
        // Starting spot only: render overwrites x every frame with 180 or 380, 10 units right of
        // the chosen box at 170 or 370, while y stays 20 above the boxes.
        controlHook.x = baseX + 100;
        controlHook.y = baseY - rowHeight * 1 + 60;
        stage.addActor(controlHook);

        // vibrate:
        final TextureAtlas.AtlasRegion vibrateBoxRegion = atlas.findRegion("box");
        Image vibrateOnButton = new Image(vibrateBoxRegion, Scaling.none, 1, "VibrateOn") {
            @Override
            public boolean touchDown(float stageX, float stageY, int pointer) {
                Settings.vibrateEnabled = true;
                AudioHelper.playSound(clickSound);
                return false;
            }
        };
        vibrateOnButton.x = baseX + 100;
        // 590 - 400 + 100 = 290.
        vibrateOnButton.y = baseY - rowHeight * 2 + 100;
        stage.addActor(vibrateOnButton);

        Image vibrateOffButton = new Image(vibrateBoxRegion, Scaling.none, 1, "VibrateOff") {
            @Override
            public boolean touchDown(float stageX, float stageY, int pointer) {
                Settings.vibrateEnabled = false;
                AudioHelper.playSound(clickSound);
                return false;
            }
        };
        vibrateOffButton.x = baseX + 100 + 200;
        vibrateOffButton.y = baseY - rowHeight * 2 + 100;
        stage.addActor(vibrateOffButton);

        final TextureAtlas.AtlasRegion vibrateHookRegion = atlas.findRegion("hook");
        Image vibrateHook = new Image(vibrateHookRegion, Scaling.none, 1, "vibrateHook");
        vibrateHook.x = baseX + 100;
        vibrateHook.y = baseY - rowHeight * 2 + 120;
        stage.addActor(vibrateHook);

        // particle:
        final TextureAtlas.AtlasRegion particleBoxRegion = atlas.findRegion("box");
        Image particleOnButton = new Image(particleBoxRegion, Scaling.none, 1, "particleOn") {
            @Override
            public boolean touchDown(float stageX, float stageY, int pointer) {
                Settings.particleEnabled = true;
                AudioHelper.playSound(clickSound);
                return false;
            }
        };
        particleOnButton.x = baseX + 100;
        // 590 - 600 + 165 = 155, the lowest row.
        particleOnButton.y = baseY - rowHeight * 3 + 165;
        stage.addActor(particleOnButton);

        Image particleOffButton = new Image(particleBoxRegion, Scaling.none, 1, "particleOff") {
            @Override
            public boolean touchDown(float stageX, float stageY, int pointer) {
                Settings.particleEnabled = false;
                AudioHelper.playSound(clickSound);
                return false;
            }
        };
        particleOffButton.x = baseX + 100 + 200;
        particleOffButton.y = baseY - rowHeight * 3 + 165;
        stage.addActor(particleOffButton);

        final TextureAtlas.AtlasRegion particleHookRegion = atlas.findRegion("hook");
        Image particleHook = new Image(particleHookRegion, Scaling.none, 1, "particleHook");
        particleHook.x = baseX + 100;
        particleHook.y = baseY - rowHeight * 3 + 185;
        stage.addActor(particleHook);
    }

    public void render() {
        // Displaying control hook:
        Image controlHook = (Image) stage.findActor("controlHook");
        // A controlType other than 0 or 1 leaves the hook where it last was.
        switch (Settings.controlType) {
            case 0:
                controlHook.x = baseX + 10 + 100;
                break;
            case 1:
                controlHook.x = baseX + 10 + 100 + 200;
                break;
        }

        // Displaying vibration hook:
        Image vibrateHook = (Image) stage.findActor("vibrateHook");
        if (Settings.vibrateEnabled)
            vibrateHook.x = baseX + 10 + 100;
        else
            vibrateHook.x = baseX + 10 + 100 + 200;

        // Displaying particle hook:
        Image particleHook = (Image) stage.findActor("particleHook");
        if (Settings.particleEnabled)
            particleHook.x = baseX + 10 + 100;
        else
            particleHook.x = baseX + 10 + 100 + 200;

        // Rendering stage:
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());

    }

    /**
     * Config is saved before leaving, so the chosen options persist. The stage and its three
     * atlases are disposed.
     */
    public void goBack() {
        AdHelper.saveConfig();

        // Setting parent.state back to stateMain and input back to parent.stage returns control to
        // the pause menu. After the disposals below this instance must not be rendered again.
        parent.state = parent.stateMain;
        Gdx.input.setInputProcessor(parent.stage);
        AudioHelper.playSound(clickSound);
        atlas.dispose();
        backgroundAtlas.dispose();
        buttonAtlas.dispose();
        stage.dispose();
    }

}
