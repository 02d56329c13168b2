/*
 * Shows the end-of-stage results on its own 480 by 800 Stage as a timed sequence. The constructor
 * builds every actor up front, adds only the background and takes over input. Each update call
 * counts in timer, and at each step showPhase adds the next row and resets timer: the stage-number
 * row, then a percentage row, a seconds row, a score row, and finally the continue button. render
 * only draws and acts, so the caller must run both update and render for the sequence to advance.
 */
package com.bratetra.hp.airplane.result;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.bratetra.hp.airplane.AdHelper;
import com.bratetra.hp.airplane.DigitLabel;
import com.bratetra.hp.airplane.GameConfig;
import com.bratetra.hp.airplane.GameScreen;
import com.bratetra.hp.airplane.LoadingCardScreen;
import com.bratetra.hp.airplane.Settings;
import com.bratetra.hp.airplane.audio.AudioHelper;

/**
 * 关卡结算画面：依次显示关卡、击杀率、用时和分数。
 */
public final class RankScreen {

    /**
     * The constructor makes this stage the input processor, so touches reach only actors added
     * here.
     */
    private Stage stage;

    private GameScreen game;

    private DigitLabel rankNum;
    private DigitLabel percentNum;
    private DigitLabel secondNum;
    private DigitLabel scoreNum;
    private Image rankLabel;
    private Image clearLabel;
    private Image killLabel;
    private Image percentLabel;
    private Image bossdownLabel;
    private Image secondLabel;
    private Image scoreLabel;
    private Image continueButton;

    private Sound starSound;

    /**
     * timer counts update calls since the last showPhase; phase is the step update is waiting in,
     * from 0 to 5.
     */
    private int timer;
    private int phase;

    /**
     * Unit of update calls per step. Phases 0, 2 and 3 wait until timer exceeds 5, phase 1 until
     * it exceeds 20, and phase 4 until it exceeds 2.5, that is until it reaches 3.
     */
    private int stepFrames = 5;

    public RankScreen(GameScreen game) {

        this.game = game;

        stage = new Stage(480, 800, true);


        TextureAtlas pauseAtlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "pack_pauseBg"),
                Gdx.files.internal(GameConfig.uiDir));
        AtlasRegion bgRegion = pauseAtlas.findRegion("pauseBg");
        Image bgImg = new Image(bgRegion, Scaling.none, 1, "bg");

        bgImg.x = 0;
        bgImg.y = 0;

        stage.addActor(bgImg);

        TextureAtlas numFontAtlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "pack_num03"),
                Gdx.files.internal(GameConfig.uiDir));
        AtlasRegion numFontRegion = numFontAtlas.findRegion("num03");
        DigitLabel rankNumLabel = new DigitLabel(numFontRegion, 1, "numFontRank");

        rankNumLabel.x = 240;
        rankNumLabel.y = 420;
        // Starts transparent and fades in over one second. The fade runs once phase 1 adds the
        // label to the stage, since the stage acts only its own actors.
        rankNumLabel.color.a = 0;
        rankNumLabel.action(FadeIn.$(1f));
        // Shows GameConfig.langIndex, the same counter the continue button increments.
        rankNumLabel.setValue(GameConfig.langIndex);
        rankNum = rankNumLabel;

        DigitLabel percentNumLabel = new DigitLabel(numFontRegion, 1, "numFontPercent");

        percentNumLabel.x = 240;
        // Rows step down by rowSpacing + rowStep = 140 from topY = 600, so the digits sit at 460,
        // 320 and 180 and each caption is 60 higher (520, 380, 240). The field initialisers for
        // topY and the spacings run before this constructor body, even though the fields are
        // declared lower.
        percentNumLabel.y = topY - (rowSpacing + rowStep);
        // Integer percentage that truncates, e.g. 7 * 100 / 9 gives 77.
        percentNumLabel.setValue( game.killCount * 100 / game.bestCombo);
        percentNum = percentNumLabel;

        DigitLabel secondNumLabel = new DigitLabel(numFontRegion, 1, "numFontSecond");

        secondNumLabel.x = 240;
        secondNumLabel.y = topY - (rowSpacing + rowStep) * 2;
        // Whole seconds, truncated: 95430 ms shows 95.
        secondNumLabel.setValue( (int) (game.elapsedMillis/1000));
        secondNum = secondNumLabel;

        DigitLabel scoreNumLabel = new DigitLabel(numFontRegion, 1, "numFontScore");

        scoreNumLabel.x = 240;
        scoreNumLabel.y = topY - (rowSpacing + rowStep) * 3;
        scoreNumLabel.setValue(game.score);
        scoreNum = scoreNumLabel;

        TextureAtlas rankClearAtlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "pack_rankClear"),
                Gdx.files.internal(GameConfig.uiDir));
        AtlasRegion rankRegion = rankClearAtlas.findRegion("lableRank");
        Image rankImg = new Image(rankRegion, Scaling.none, 1, "lableRank");

        rankImg.x = 104;
        // The rank and clear captions start at y 404 and are slid up to topY in phase 1.
        rankImg.y = 320 + 84;
        rankImg.color.a = 0;
        rankImg.action(FadeIn.$(.5f));
        rankLabel = rankImg;

        AtlasRegion clearRegion = rankClearAtlas.findRegion("lableClear");
        Image clearImg = new Image(clearRegion, Scaling.none, 1, "lableClear");

        clearImg.x = 280;
        clearImg.y = 320 + 84;
        clearImg.color.a = 0;
        clearImg.action(FadeIn.$(.5f));
        clearLabel = clearImg;


        AtlasRegion killRegion = rankClearAtlas.findRegion("lableKill");
        killLabel = new Image(killRegion, Scaling.none, 1, "lableKill");

        // Centres the kill label on x = 240, half the stage width.
        killLabel.x = 240 - killRegion.getRegionWidth() / 2;
        killLabel.y = topY - rowSpacing;

        AtlasRegion percentRegion = rankClearAtlas.findRegion("lablePercent");
        percentLabel = new Image(percentRegion, Scaling.none, 1, "lablePercent");

        // The suffix image follows the percent digits, set 16 left of their right edge and 10
        // below them; the seconds suffix uses 6 and 14.
        percentLabel.x = 240 + percentNum.getTextWidth() - 16;
        percentLabel.y = topY - (rowSpacing + rowStep) - 10;


        AtlasRegion bossdownRegion = rankClearAtlas.findRegion("lableBossdown");
        bossdownLabel = new Image(bossdownRegion, Scaling.none, 1, "lableBossdown");
        bossdownLabel.x = 240 - bossdownRegion.getRegionWidth() / 2;
        bossdownLabel.y = topY - rowSpacing * 2 - rowStep;


        AtlasRegion secondRegion = rankClearAtlas.findRegion("lableSecond");
        secondLabel = new Image(secondRegion, Scaling.none, 1, "lableSecond");
        secondLabel.x = 240 + secondNum.getTextWidth() - 6;
        secondLabel.y = topY - (rowSpacing + rowStep) * 2 - 14;

        //分数
        AtlasRegion scoreRegion = rankClearAtlas.findRegion("lableScore");
        scoreLabel = new Image(scoreRegion, Scaling.none, 1, "lableScore");
        scoreLabel.x = 240 - scoreRegion.getRegionWidth() / 2;
        scoreLabel.y = topY - rowSpacing * 3 - rowStep * 2;


        TextureAtlas buttonAtlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "en/button"),
                Gdx.files.internal(GameConfig.uiDir + "en/"));
        AtlasRegion pauseContinueRegion = buttonAtlas.findRegion("btnContinue");

        continueButton = new Image(pauseContinueRegion, Scaling.none, 1,"btnContinue"){
            @Override
            public boolean touchDown(float x, float y, int pointer) {

                // The pre-increment moves on to the next stage before the limit check, so the rank
                // is saved only while it stays within Settings.maxLevel.
                if(++GameConfig.langIndex <= Settings.maxLevel){
                    AdHelper.saveRank();
                }

                //结束游戏
                if(GameConfig.langIndex > Settings.maxLevel){
                    // Past the last stage the counter wraps to 1 before the ending screen opens.
                    // For example, with maxLevel 10, a langIndex of 10 became 11 above and is
                    // reset here.
                    GameConfig.langIndex = 1;
                    game.transitionTo(new EndingScreen(game.getGame()), FadeOut.$(0.2f));

                }else{
                    //重新开始游戏
                    game.transitionTo(new LoadingCardScreen(game.getGame(), new GameScreen(game.getGame())),
                            FadeOut.$(0.2f));

                }

                // Both branches have already started a 0.2 second fade-out transition. Returning
                // false asks for no touchUp.
                return false;
            }
        };

        continueButton.x = 240 - pauseContinueRegion.getRegionWidth() / 2 + 3;
        continueButton.y = 50;

        // Phase 0 adds nothing; it only zeroes timer so update can count toward phase 1.
        showPhase(0);


        Gdx.input.setInputProcessor(stage);

        starSound = AudioHelper.loadSound("star.ogg");

    }

    /**
     * Resets timer, records the phase and adds that phase's actors; phases 2 to 4 also play the
     * star sound. Phase 0 and any other value add nothing.
     */
    private void showPhase(int phase) {

        timer = 0;
        this.phase = phase;

        switch (phase) {
            case 1:

                stage.addActor(rankLabel);
                stage.addActor(rankNum);

                stage.addActor(clearLabel);

                break;
            case 2:
                AudioHelper.playSound(starSound);
                stage.addActor(killLabel);

                stage.addActor(percentNum);

                stage.addActor(percentLabel);

                break;
            case 3:
                AudioHelper.playSound(starSound);
                stage.addActor(bossdownLabel);
                stage.addActor(secondNum);
                stage.addActor(secondLabel);


                break;
            case 4:
                AudioHelper.playSound(starSound);
                stage.addActor(scoreLabel);
                stage.addActor(scoreNum);

                break;

            case 5:

                stage.addActor(continueButton);

                break;
        }
    }

    int topY = 600;
    int rowSpacing = 80;
    int rowStep = 60;


    /**
     * Advances the sequence by one call. timer increments after the switch, so a reset done in
     * showPhase is followed by timer = 1.
     */
    public void update() {

        switch (phase) {
            case 0:
                if (timer > stepFrames * 1) {
                    showPhase(1);

                }
                break;
            case 1:
                // Phase 1 pauses first, then slides the rank row up 15 per call until the caption
                // reaches topY. From 404 that takes 14 moves, ending at 614, and the next call
                // starts phase 2.
                if (timer > stepFrames * 4) {
                    Image rankLabelActor = (Image) stage.findActor("lableRank");
                    DigitLabel rankNumActor = (DigitLabel) stage.findActor("numFontRank");
                    Image clearLabelActor = (Image) stage.findActor("lableClear");

                    if (rankLabelActor.y < topY) {
                        rankLabelActor.y += 15;

                        rankNumActor.y += 15;

                        clearLabelActor.y += 15;
                    } else

                        showPhase(2);
                }

                break;
            case 2:
                if (timer > stepFrames * 1) {
                    showPhase(3);
                }
                break;
            case 3:
                if (timer > stepFrames * 1) {
                    showPhase(4);
                }
                break;
            case 4:
                if (timer > stepFrames * .5f) {
                    showPhase(5);
                }
                break;
        }

        // Phase 5 has no case, so once the continue button is shown only timer keeps counting.
        timer++;

    }

    public void render() {

        // Draws the current frame first, then advances fade actions by the frame's delta time.
        stage.draw();

        stage.act(Gdx.graphics.getDeltaTime());

    }


}
