/*
 * Builds the in-game heads-up display on the game screen's Stage and refreshes it from game state.
 * The constructor loads atlas regions and places the board, captions, health bar, digit counters,
 * item buttons and pause button, plus a store button in game modes 2 and 3, giving each actor a
 * name. update then finds those actors by name, writes the current score, health, lives, combo and
 * item counts into them, and draws and acts the stage. The four item buttons are created lazily:
 * each helper skips creation while its combined count is zero or less, and update calls it again
 * until the button exists. Touching the board or an item button clears player.controllable until
 * the finger lifts.
 */
package com.bratetra.hp.airplane.result;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Scaling;
import com.bratetra.hp.airplane.DigitLabel;
import com.bratetra.hp.airplane.GameConfig;
import com.bratetra.hp.airplane.GameScreen;
import com.bratetra.hp.airplane.ProgressBar;
import com.bratetra.hp.airplane.SaveData;
import com.bratetra.hp.airplane.Settings;
import com.bratetra.hp.airplane.audio.GameUtils;

/**
 * This is the HUD on top of the Stage.
 */
public final class GameHud {


    /**
     * Screen whose player, score, combo, flags and state the HUD reads, and whose actions the
     * buttons call.
     */
    private GameScreen game;

    private TextureRegion boardRegion;
    private TextureRegion hpLabelRegion;
    private TextureRegion scoreLabelRegion;
    private TextureRegion hitLabelRegion;
    private TextureRegion lifeIconRegion;

    private TextureRegion bombRegion;
    private TextureRegion scoreItemRegion;
    private TextureRegion timeRegion;
    private TextureRegion shieldRegion;
    private TextureRegion pauseRegion;
    private TextureRegion storeRegion;
    private TextureRegion store1Region;

    private TextureRegion barBgRegion;
    private Sprite hpBarSprite;


    /**
     * The constructor takes this from game.stage, so HUD actors live in the same Stage instance
     * the game screen holds.
     */
    public Stage stage;

    /**
     * RGBA tint for an unavailable or active item: grey at 40% opacity. It is applied to buttons
     * and, in the time and shield cases, also to their counters.
     */
    private final float[] dimColors =  {0.6f, 0.6f, 0.6f, 0.4f};

    /**
     * Screen positions (x, y) of the four item buttons in the order bomb, score, time, shield.
     * Each counter is drawn 5 to the right of and 2 below its button, e.g. the bomb at (5, 10)
     * puts its count at (10, 8).
     */
    private final int[][] bombPositions = {
            {5, 10},  // left
            {5, 60},
            {200, 10},// right
            {200, 60}
    };

    public GameHud(GameScreen game) {
        this.game = game;
        this.stage = this.game.stage;

        // The atlas file and its image directory both come from GameConfig.uiDir, and every region
        // below is looked up by name in this one atlas.
        TextureAtlas sceneUiAtlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "pack_sceneUi"),
                Gdx.files.internal(GameConfig.uiDir));
        boardRegion = sceneUiAtlas.findRegion("board");
        hpLabelRegion = sceneUiAtlas.findRegion("labelHp");
        scoreLabelRegion = sceneUiAtlas.findRegion("labelScore");
        hitLabelRegion = sceneUiAtlas.findRegion("labelHit");
        lifeIconRegion = sceneUiAtlas.findRegion("lifeIcon");

        bombRegion = sceneUiAtlas.findRegion("buttonBomb");
        scoreItemRegion = sceneUiAtlas.findRegion("buttonScore");
        timeRegion = sceneUiAtlas.findRegion("buttonTime");
        shieldRegion = sceneUiAtlas.findRegion("buttonShield");
        pauseRegion = sceneUiAtlas.findRegion("buttonPause");
        storeRegion = sceneUiAtlas.findRegion("store");
        store1Region = sceneUiAtlas.findRegion("store");

        barBgRegion = sceneUiAtlas.findRegion("barBg");
        AtlasRegion hpBarRegion = sceneUiAtlas.findRegion("hpBar");
        hpBarSprite = new Sprite(hpBarRegion);

        // Publishes the board texture's height to GameConfig so code outside the HUD can read how
        // tall the top strip is.
        GameConfig.boardHeight = boardRegion.getRegionHeight();
        GameUtils.logDebug("GameData.boardHeight=" + GameConfig.boardHeight);
        // Holding a finger on the board turns off player control. Returning true from touchDown
        // lets the stage deliver the matching touchUp to this image, which turns control back on.
        Image boardImage = new Image(boardRegion, Scaling.none, 1, "bg"){
            @Override
            public boolean touchDown(float x, float y, int pointer) {

                game.player.controllable = false;
                return true;
            }
            @Override
            public void touchUp(float x, float y, int pointer) {
                game.player.controllable = true;
            }
        };

        boardImage.x = 0;
        // Aligns the board's top edge with the top of the stage.
        boardImage.y = stage.height() - boardRegion.getRegionHeight();
        stage.addActor(boardImage);


        Image hpImg = new Image(hpLabelRegion, Scaling.none, 1, "imgHp");
        hpImg.x = 35;
        hpImg.y = stage.height() - 35;
        stage.addActor(hpImg);

        Image scoreImg = new Image(scoreLabelRegion, Scaling.none, 1, "imgHp");
        scoreImg.x = 35;
        scoreImg.y = stage.height() - 20;
        stage.addActor(scoreImg);

        // Named "hpBar" so update can find it and set its fill. Its position is fixed at (74, 363)
        // rather than derived from the stage height.
        ProgressBar hpBar = new ProgressBar("hpBar", hpBarSprite);


        hpBar.x = 74;
        hpBar.y = 363;
        stage.addActor(hpBar);



        Image scoreBg = new Image(barBgRegion, Scaling.none, 1, "imgScoreBarBg");
        scoreBg.x = 60;
        scoreBg.y = stage.height() - 16;
        stage.addActor(scoreBg);

        TextureAtlas numFontAtlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "pack_num01"),
                Gdx.files.internal(GameConfig.uiDir));
        AtlasRegion numFontRegion = numFontAtlas.findRegion("num01");
        // The actor name numFontScore is the key update uses to write game.score into this
        // counter.
        DigitLabel numLabel = new DigitLabel(numFontRegion, 8, "numFontScore");
        numLabel.x = 60 + 17;
        numLabel.y = 369 + 12;
        stage.addActor(numLabel);


        // Each helper may add nothing when its item count is zero or less; update creates those
        // buttons later.
        addBombButton();
        addScoreButton();
        addTimeButton();
        addShieldButton();


        // Pause switches the game to stateSetup and hands input to the pause menu's stage, so
        // later touches go to that menu instead of the HUD. Because touchDown returns false, no
        // touchUp is routed back to this button.
        Image btnPause = new Image(pauseRegion, Scaling.none, 1, "btnPause"){
            @Override
            public boolean touchDown(float x, float y, int pointer) {

                GameUtils.logTagged("button", "btnPause");

                //暂停游戏
                game.setState(game.stateSetup);


                Gdx.input.setInputProcessor(game.pauseMenu.stage);

                return false;
            }
        };
        btnPause.x = 200;
        btnPause.y = 369;

        stage.addActor(btnPause);


        // The store button exists only in game modes 2 and 3. Pressing it sets game state 7 and
        // gives input to the store screen's mainStage.
        if(Settings.gameMode == 2  || Settings.gameMode == 3){

            Image btnStore1 = new Image(store1Region, Scaling.none, 1, "btnStore1"){
                @Override
                public boolean touchDown(float x, float y, int pointer) {

                    game.setState((byte) 7);


                    Gdx.input.setInputProcessor(game.storeScreen.mainStage);

                    return false;
                }
            };
            btnStore1.x = 147;
            btnStore1.y = 369 - 13;

            stage.addActor(btnStore1);
        }


        // Combo caption. update shows it only while game.combo is above zero and moves it to the
        // right of the combo digits.
        Image imgHit = new Image(hitLabelRegion, Scaling.none, 8, "imgHit");
        imgHit.x = 25;
        // Two thirds of the stage height plus 10, e.g. a height of 480 gives 330; the combo digits
        // below sit 5 higher.
        imgHit.y = stage.height() * 2 / 3 + 10;

        stage.addActor(imgHit);


        TextureAtlas numFontHitAtlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "pack_num03"),
                Gdx.files.internal(GameConfig.uiDir));
        AtlasRegion numHitFontRegion = numFontHitAtlas.findRegion("num03");
        DigitLabel numHitLabel = new DigitLabel(numHitFontRegion, 8, "numFontHit");
        numHitLabel.x = 5;
        numHitLabel.y = stage.height() * 2 / 3 + 15;

        stage.addActor(numHitLabel);


        Image imgLifeIcon = new Image(lifeIconRegion, Scaling.none, 1, "imgLifeIcon");

        imgLifeIcon.x = 2;
        imgLifeIcon.y = stage.height() - 30;
        stage.addActor(imgLifeIcon);

        TextureAtlas numLifeFontAtlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "pack_num01"),
                Gdx.files.internal(GameConfig.uiDir));
        AtlasRegion numLifeFontRegion = numLifeFontAtlas.findRegion("num01");
        // Lives counter, filled from player.lives here so it shows a value before the first
        // update.
        DigitLabel numLabelFontLife = new DigitLabel(numLifeFontRegion, 1, "numFontLife");

        numLabelFontLife.x = 180;
        numLabelFontLife.y = 369 + 15;
        numLabelFontLife.setValue((int) game.player.lives);
        stage.addActor(numLabelFontLife);

        // These labels exist only when debugMode is on, and update looks them up under the same
        // flag.
        if (Settings.debugMode) {

            // The fps label sits one label height above the index label, and both are anchored 100
            // units from the right edge.
            Label fpsLabel = new Label("fps: 0", new Label.LabelStyle(game.font, Color.WHITE), "fps");

            fpsLabel.x = stage.width() - 100;
            fpsLabel.y = fpsLabel.height * 2 + 10;

            stage.addActor(fpsLabel);

            Label indexLabel = new Label("index: 0", new Label.LabelStyle(game.font, Color.WHITE), "gameIndex");

            indexLabel.x = stage.width() - 100;
            indexLabel.y = fpsLabel.height;

            stage.addActor(indexLabel);
        }

    }

    /**
     * Adds the bomb button and its counter only when player plus saved bombs is positive.
     * Otherwise it returns without creating anything, and update calls it again while
     * findActor("btnBomb") is null.
     */
    private void addBombButton(){

        if(game.player.bombNum + SaveData.bombNum <= 0)
            return;

        Image btnBomb = new Image(bombRegion, Scaling.none, 1, "btnBomb"){
            @Override
            public boolean touchDown(float x, float y, int pointer) {

                // Fires the bomb and disables control while the finger is down. The true return
                // makes the stage send touchUp here, which restores control.
                game.useBomb();
                game.player.controllable = false;
                return true;
            }
            @Override
            public void touchUp(float x, float y, int pointer) {
                game.player.controllable = true;
            }
        };

        btnBomb.x = bombPositions[0][0];
        btnBomb.y = bombPositions[0][1];

        stage.addActor(btnBomb);

        TextureAtlas numFontAtlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "pack_num01"),
                Gdx.files.internal(GameConfig.uiDir));
        AtlasRegion numFontRegion = numFontAtlas.findRegion("num01");
        // Created without a value; update writes the combined count into it under this name.
        DigitLabel numBombBombNum = new DigitLabel(numFontRegion, 1, "numBombNum");

        numBombBombNum.x = bombPositions[0][0] + 5 ;
        numBombBombNum.y = bombPositions[0][1] -2;

        stage.addActor(numBombBombNum);
    }

    /**
     * Same pattern as the bomb button for the absorb skill: gated on player.bombScoreNum plus
     * SaveData.bombScoreNum and placed at slot 1.
     */
    private void addScoreButton(){

        if(game.player.bombScoreNum + SaveData.bombScoreNum <= 0){
            return;
        }

        Image btnScore = new Image(scoreItemRegion, Scaling.none, 1, "btnScore"){
            @Override
            public boolean touchDown(float x, float y, int pointer) {

                game.useAbsorbSkill();
                game.player.controllable = false;
                return true;
            }

            @Override
            public void touchUp(float x, float y, int pointer) {
                game.player.controllable = true;
            }
        };

        btnScore.x = bombPositions[1][0];
        btnScore.y = bombPositions[1][1];

        stage.addActor(btnScore);

        TextureAtlas numFontAtlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "pack_num01"),
                Gdx.files.internal(GameConfig.uiDir));
        AtlasRegion numFontRegion = numFontAtlas.findRegion("num01");
        DigitLabel numBombLabel = new DigitLabel(numFontRegion, 1, "numScoreBombNum");

        numBombLabel.x = bombPositions[1][0] + 5;
        numBombLabel.y = bombPositions[1][1] - 2;

        stage.addActor(numBombLabel);
    }

    /**
     * Same pattern for the time warp: gated on player.bombTimeNum plus SaveData.bombTimeNum and
     * placed at slot 2.
     */
    private  void addTimeButton(){

        if(game.player.bombTimeNum + SaveData.bombTimeNum <= 0){
            return;
        }

        Image btnTime = new Image(timeRegion, Scaling.none, 1, "btnTime"){
            @Override
            public boolean touchDown(float x, float y, int pointer) {

                game.useTimeWarp();
                game.player.controllable = false;

                return true;
            }
            @Override
            public void touchUp(float x, float y, int pointer) {
                game.player.controllable = true;
            }
        };

        btnTime.x = bombPositions[2][0];
        btnTime.y = bombPositions[2][1];

        stage.addActor(btnTime);

        TextureAtlas numFontAtlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "pack_num01"),
                Gdx.files.internal(GameConfig.uiDir));
        AtlasRegion numFontRegion = numFontAtlas.findRegion("num01");
        DigitLabel numBombLabel = new DigitLabel(numFontRegion, 1, "numTimeBombNum");

        numBombLabel.x = bombPositions[2][0] + 5;
        numBombLabel.y = bombPositions[2][1] - 2;

        stage.addActor(numBombLabel);
    }

    /**
     * Same pattern for the shield at slot 3. The press calls player.useShield rather than a method
     * on the game screen.
     */
    private void addShieldButton(){
        if(game.player.shieldNum + SaveData.shieldNum <= 0){
            return;
        }
        Image btnShield = new Image(shieldRegion, Scaling.none, 1, "btnShield"){
            @Override
            public boolean touchDown(float x, float y, int pointer) {


                game.player.useShield();
                game.player.controllable = false;


                return true;
            }
            @Override
            public void touchUp(float x, float y, int pointer) {
                game.player.controllable = true;
            }
        };
        btnShield.x = bombPositions[3][0];
        btnShield.y = bombPositions[3][1];

        stage.addActor(btnShield);

        TextureAtlas numFontAtlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "pack_num01"),
                Gdx.files.internal(GameConfig.uiDir));
        AtlasRegion numFontRegion = numFontAtlas.findRegion("num01");
        DigitLabel numBombBombNum = new DigitLabel(numFontRegion, 1, "numShieldNum");

        numBombBombNum.x = bombPositions[3][0] + 5;
        numBombBombNum.y = bombPositions[3][1] - 2;

        stage.addActor(numBombBombNum);
    }

    /**
     * Refreshes every HUD actor by name from game state, then draws and acts the stage. The debug
     * lookups assume the constructor ran with the same Settings.debugMode value, otherwise those
     * labels are not on the stage.
     */
    public void update() {

        if (Settings.debugMode) {

            Label fpsLabel = (Label) stage.findActor("fps");

            fpsLabel.setText("fps: " + Gdx.graphics.getFramesPerSecond());

            Label indexLabel = (Label) stage.findActor("gameIndex");

            indexLabel.setText("index: " + game.frameCount);
        }


        // A null result means addBombButton skipped creation earlier, so the else branch retries
        // it. Once created, the button stays on the stage and is only dimmed when the count drops
        // to zero.
        Image bombButton =  (Image) stage.findActor("btnBomb");

        int bombNum = game.player.bombNum + SaveData.bombNum;
        if(bombButton != null){

            DigitLabel numBombLabel =  (DigitLabel) stage.findActor("numBombNum");
            numBombLabel.setValue(bombNum);

            // A count of zero or less hides the digits with alpha 0 and tints the button with
            // dimColors; any positive count restores full white.
            if(bombNum <= 0)
                numBombLabel.color.set(1f, 1f, 1f, 0f);
            else
                numBombLabel.color.set(1f, 1f, 1f, 1f);

            if(bombNum <= 0)
                bombButton.color.set(dimColors[0], dimColors[1],dimColors[2], dimColors[3]);
            else bombButton.color.set(1f, 1f, 1f, 1f);
        }
        else addBombButton();



        //score 技能
        Image btnScore =  (Image) stage.findActor("btnScore");
        int scoreNum = game.player.bombScoreNum + SaveData.bombScoreNum;
        if(btnScore != null){


            DigitLabel numScoreLabel =  (DigitLabel) stage.findActor("numScoreBombNum");

            numScoreLabel.setValue(scoreNum);

            if(scoreNum <= 0)
                numScoreLabel.color.set(1f, 1f, 1f, 0f);
            else
                numScoreLabel.color.set(1f, 1f, 1f, 1f);


            if(scoreNum <= 0)
                btnScore.color.set(dimColors[0], dimColors[1],dimColors[2], dimColors[3]);
            else btnScore.color.set(1f, 1f, 1f, 1f);
        } else addScoreButton();


        //timeWarp 技能
        Image btnTime =  (Image) stage.findActor("btnTime");
        int timeBombNum = game.player.bombTimeNum + SaveData.bombTimeNum;
        if(btnTime != null){

            DigitLabel numTimeBombLabel =  (DigitLabel) stage.findActor("numTimeBombNum");

            numTimeBombLabel.setValue(timeBombNum);

            // While a time warp runs, the button is dimmed and a positive counter is dimmed too.
            // An empty counter stays hidden either way, so the button shows at full colour only
            // when not warping and the count is positive.
            if(game.timeWarping){
                if(timeBombNum <= 0){

                    btnTime.color.set(dimColors[0], dimColors[1],dimColors[2], dimColors[3]);
                    numTimeBombLabel.color.set(1f, 1f, 1f, 0f);
                }else {
                    btnTime.color.set(dimColors[0], dimColors[1],dimColors[2], dimColors[3]);
                    numTimeBombLabel.color.set(dimColors[0], dimColors[1],dimColors[2], dimColors[3]);
                }
            }else {
                if(timeBombNum <= 0){

                    btnTime.color.set(dimColors[0], dimColors[1],dimColors[2], dimColors[3]);
                    numTimeBombLabel.color.set(1f, 1f, 1f, 0f);
                }else {
                    btnTime.color.set(1f, 1f, 1f, 1f);
                    numTimeBombLabel.color.set(1f, 1f, 1f, 1f);
                }
            }
        } else addTimeButton();


        //shield 技能
        Image btnShield =  (Image) stage.findActor("btnShield");
        int shieldNum = game.player.shieldNum + SaveData.shieldNum;
        if(btnShield != null){

            DigitLabel numBombLabel =  (DigitLabel) stage.findActor("numShieldNum");

            numBombLabel.setValue(shieldNum);

            // Same four cases as the time button, keyed on player.shieldOn instead of
            // game.timeWarping.
            if(game.player.shieldOn){

                if(shieldNum <= 0){
                    btnShield.color.set(dimColors[0], dimColors[1],dimColors[2], dimColors[3]);
                    numBombLabel.color.set(1f, 1f, 1f, 0f);
                }else {
                    btnShield.color.set(dimColors[0], dimColors[1],dimColors[2], dimColors[3]);
                    numBombLabel.color.set(dimColors[0], dimColors[1],dimColors[2], dimColors[3]);
                }

            }else {
                if(shieldNum <= 0){
                    btnShield.color.set(dimColors[0], dimColors[1],dimColors[2], dimColors[3]);
                    numBombLabel.color.set(1f, 1f, 1f, 0f);
                }else {
                    btnShield.color.set(1f, 1f, 1f, 1f);
                    numBombLabel.color.set(1f, 1f, 1f, 1f);
                }
            }

        } else
            addShieldButton();


        // 分数
        DigitLabel numLabelScore = (DigitLabel) stage.findActor("numFontScore");

        numLabelScore.setValue(game.score);



        // 进度条
        ProgressBar progressBar = (ProgressBar) stage.findActor("hpBar");
        // Bar fill is the ratio of current health to GameConfig.maxHealth.
        progressBar.setProgress(game.player.health / GameConfig.maxHealth);


        // 生命
        DigitLabel playerLife = (DigitLabel) stage.findActor("numFontLife");

        // The cast truncates player.lives to an int for the digit counter.
        playerLife.setValue((int) game.player.lives);

        Image imgHit = (Image) stage.findActor("imgHit");
        DigitLabel numHitLabel = (DigitLabel) stage.findActor("numFontHit");

        // With a combo, the caption follows the digits at x = digit x + text width, e.g. 5 + 24
        // puts it at 29. Without one, both actors are hidden rather than removed, so update can
        // show them again.
        if(game.combo > 0){

            numHitLabel.visible = true;
            imgHit.visible = true;
            numHitLabel.setValue(game.combo);

            imgHit.x = numHitLabel.x + numHitLabel.getTextWidth();
        }
        else{
            imgHit.visible = false;
            numHitLabel.visible = false;
        }


        if(Settings.gameMode == 2 || Settings.gameMode == 3){

            stage.findActor("btnStore");
        }

        // Draws with the positions and colours just set, then advances actor actions by the
        // frame's delta time.
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());


    }

}
