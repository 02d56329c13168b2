/*
 * Shows the help pages one at a time on a 480x800 stage, with a centred Continue button that goes
 * from the first page to the second and from there fades back to MainMenu. create() counts calls
 * in a static counter that triggers an interstitial ad, loads the background, help and button
 * atlases, and builds the page images once. setState() then clears the stage and re-adds the
 * actors for the chosen page. The back key also fades to a new MainMenu, and dispose() drops the
 * images and frees the three atlases.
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
import com.badlogic.gdx.utils.Scaling;
import com.bratetra.hp.airplane.AirplaneGame;
import com.bratetra.hp.airplane.BaseScreen;
import com.bratetra.hp.airplane.GameConfig;
import com.bratetra.hp.airplane.MainGame;
import com.bratetra.hp.airplane.Settings;
import com.bratetra.hp.airplane.audio.AudioHelper;
import com.bratetra.hp.airplane.audio.InputController;

/** 帮助画面
 */
public final class HelpScreen extends BaseScreen {
	private Image background;		//背景图
	private Image pageOverlay;
	private Image page1;
	private Image page2;
	private Image page3;
	private Image continueButton;  //跳转执行者
	private Sound clickSound;

	/**
	 * The page values are not in display order: stateBackground is 2 and stateThird is 3, so code
	 * should go by the named constants, not their numbers.
	 */
	private byte state;
	private final byte stateFirst = 0;
	private final byte stateSecond = 1;
	private final byte stateThird = 3;
	private final byte stateBackground =2;  //详见 setState()的状态处理
	
	TextureAtlas bgAtlas;
	TextureAtlas helpAtlas;
	TextureAtlas buttonAtlas;
	
	static int counter=0;
	

	/**
	 * 构造函数初始化父类(主体)
	 * @param parent
	 */
	public HelpScreen(AirplaneGame parent) {
		super(new Stage(480,800,true), parent, new InputController());
		disableBackKey();
	}

	/** 载入资源并创建帮助页 */
	@Override
	public void create() {
		
		//显示广告
		counter++;
		// counter is kept across HelpScreens, so the ad shows on every Settings.adInterval-th create().
		if(counter==Settings.adInterval)
        {
        	// The counter resets even when no Android host is present, so that count restarts
        	// without an ad being shown.
        	if(MainGame.androidHost!=null)
        		MainGame.androidHost.showInterstitial();
        	counter=0;
        }
		
		clickSound = AudioHelper.loadSound("click3.ogg");
		bgAtlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "pack_background"),  //获得纹理集
				Gdx.files.internal(GameConfig.uiDir));
		TextureAtlas.AtlasRegion bgImage = bgAtlas.findRegion("background");
			
		//资源分语种
		helpAtlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "en" + "/help"), Gdx.files.internal(GameConfig.uiDir + "/en"));
		TextureAtlas.AtlasRegion page1Image = helpAtlas.findRegion("help1");
		TextureAtlas.AtlasRegion page2Image = helpAtlas.findRegion("help2");

		buttonAtlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "en" + "/button"), Gdx.files.internal(GameConfig.uiDir + "/en"));
		TextureRegion continueButtonImage = buttonAtlas.findRegion("btnContinue");
			
		background = new Image(bgImage, Scaling.none, 1, "actor");
		background.x = 0;
		background.y = 0;
			
		page1 = new Image(page1Image, Scaling.none, 1, "actor");
		page1.x = 0;
		page1.y = 0;
			
		page2 = new Image(page2Image, Scaling.none, 1, "actor");
		page2.x = 0;
		page2.y = 0;

		// Continue acts on touchDown. From stateSecond or stateThird it leaves the screen instead
		// of advancing to another page.
		continueButton = new Image(continueButtonImage, Scaling.none, 1, "btnCancel") {
			@Override
			public boolean touchDown(final float x, final float y, final int pointer) {
				AudioHelper.playSound(clickSound);
				switch (HelpScreen.this.state) {
				case (stateFirst):
					HelpScreen.this.setState(HelpScreen.this.stateSecond);
					break;
				case (stateSecond):	//返回主菜单
					HelpScreen.this.transitionTo(
							new MainMenu(HelpScreen.this.getGame()), FadeOut.$(0.2f));
					break;
				case (stateThird):
					HelpScreen.this.transitionTo(
							new MainMenu(HelpScreen.this.getGame()), FadeOut.$(0.2f));
					break;
				}
				return false;
			}
		};
		// The button is centred horizontally: a 200-wide region lands at x = 140, 20 units above
		// the bottom.
		continueButton.x = stage.width() / 2 - continueButtonImage.getRegionWidth() / 2;
		continueButton.y = 20;
		
		setState(stateFirst);
	}

	private void setState(final byte state) {
		this.state = state;
		// Clearing first removes the previous page and the button before the new page's actors are
		// added.
		stage.clear();
		switch (state) {
		case (stateFirst):
			stage.addActor(page1);
			stage.addActor(continueButton);
			break;
		case (stateSecond):
			stage.addActor(page2);
			stage.addActor(continueButton);
			break;
		case (stateThird):
			stage.addActor(page3);
			stage.addActor(continueButton);
			break;
		case (stateBackground):
			stage.addActor(background);
			stage.addActor(pageOverlay);
			break;
		}
	}

	@Override
	public void dispose() {
		// The images point at regions of the three atlases below, so they are dropped before those
		// atlases are freed.
		background = null;
		pageOverlay = null;
		page1 = null;
		page2 = null;
		continueButton = null;
		bgAtlas.dispose();
		helpAtlas.dispose();
		buttonAtlas.dispose();
	}

	/** 返回主界面 */ 
	@Override
	public void onBackPressed() {
		transitionTo(new MainMenu(getGame()), FadeOut.$(0.2f));
	}

	@Override
	public void show() {
		// Root alpha starts at 0, so the FadeIn passed to enableInputAfter brings the screen up
		// from fully transparent.
		stage.getRoot().color.a = 0;
		enableInputAfter(FadeIn.$(0.2f));
	}
}
