/*
 * Builds the title menu when create() runs: it loads the background and menu atlases, stacks the
 * title and centred buttons on a 480x800 stage, and wires each button to a screen change or a host
 * call. Continue and Start both stop the music and open a new GameScreen behind a
 * LoadingCardScreen; Options and Help fade to OptionsScreen and HelpScreen. GameConfig.langIndex,
 * read after AdHelper.loadRank, gates Continue and picks menuOrder, while Settings.showMore adds
 * the More button. show() starts the music and fades the root in, and dispose() frees both
 * atlases.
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
import com.bratetra.hp.airplane.AdHelper;
import com.bratetra.hp.airplane.AirplaneGame;
import com.bratetra.hp.airplane.BaseScreen;
import com.bratetra.hp.airplane.GameConfig;
import com.bratetra.hp.airplane.GameScreen;
import com.bratetra.hp.airplane.LoadingCardScreen;
import com.bratetra.hp.airplane.MainGame;
import com.bratetra.hp.airplane.Settings;
import com.bratetra.hp.airplane.audio.AudioHelper;
import com.bratetra.hp.airplane.audio.GameUtils;
import com.bratetra.hp.airplane.audio.InputController;
import com.bratetra.hp.airplane.audio.web.UrlOpener;

/**
 * 主菜单.
 */
public final class MainMenu extends BaseScreen {

	/**
	 * click2.ogg is played by Continue and Start; buttonSound (click.ogg) is played by Options,
	 * Help and Quit.
	 */
	private Sound clickSound;
	public final byte stateMain = 0;
	public final byte stateSelect = 1;
	public final byte stateOption = 2;
	public final byte stateHelp = 3;
	public final byte stateMore = 4;
	public final byte stateQuit = 5;

	private TextureAtlas menuAtlas, bgAtlas;
	public TextureRegion bgRegion;
	public TextureRegion titleRegion;
	public TextureRegion continueRegion;
	public TextureRegion startRegion;
	public TextureRegion optionRegion;
	public TextureRegion helpRegion;
	public TextureRegion quitRegion;
	public TextureRegion moreRegion;
	public TextureRegion moreGameRegion;
	Image continueButton;
	Image startButton;
	Image optionButton;
	Image moreButton;
	Image helpButton;
	Image quitButton;
	Image moreGameButton;

	/**
	 * sound of button pressed
	 */
	private Sound buttonSound;

	/**
	 * This is the target opened by both the More button and the corner more-game button.
	 */
	private String siteUrl= "http://game.10086.cn/a";
	/**
	 * 菜单项序号, 在create()中按存档和Settings.showMore生成
	 */
	private byte[] menuOrder;

	/**构造函数初始化父类(主体)
	 */
	public MainMenu(AirplaneGame parent) {
		super(new Stage(480,800,true), parent, new InputController());
		disableBackKey();
	}

	/** 载入资源并创建菜单按钮 */
	@Override
	public void create() {
		// Banner ads are hidden on the menu when an Android host exists; without a host the call
		// is skipped.
		if(MainGame.androidHost!=null)
        	MainGame.androidHost.setAdVisible(false);
		// langIndex, read right after AdHelper.loadRank, decides two things: which menuOrder is
		// built here, and later whether Continue is enabled and tinted.
		AdHelper.loadRank();
		GameUtils.logDebug("gameRank="+GameConfig.langIndex);
		//默认顺序为1 2 3 4 5，不用2代表不显示
		if (GameConfig.langIndex > 1) {
			System.out.println("有存档");
			if(Settings.showMore)
				menuOrder= new byte[] { 0, 1, 2, 3, 4, 5 };
			else
				menuOrder=new byte[] { 0, 1, 3, 4, 5 };
		} else {  
			// Without a save, value 0 is left out and the order starts at 1.
			System.out.println("无存档");
			if(Settings.showMore)
				menuOrder= new byte[] { 1, 2, 3, 4, 5 };
			else
				menuOrder=new byte[] { 1, 3, 4, 5 };
		}
					
		buttonSound = AudioHelper.loadSound("click.ogg");
		clickSound = AudioHelper.loadSound("click2.ogg");

		// MainMenu and HelpScreen each load their own pack_background atlas and free it in their
		// own dispose().
		bgAtlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "pack_background"),  //获得纹理集
				Gdx.files.internal(GameConfig.uiDir));
		bgRegion = bgAtlas.findRegion("background");
		
		//资源分语种
		menuAtlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "en" + "/mainMenu"), Gdx.files.internal(GameConfig.uiDir + "en" + "/"));
		titleRegion = menuAtlas.findRegion("title");
		continueRegion = menuAtlas.findRegion("menuContinue");
		startRegion = menuAtlas.findRegion("menuStart");
		optionRegion = menuAtlas.findRegion("menuOption");
		helpRegion = menuAtlas.findRegion("menuHelp");
		quitRegion = menuAtlas.findRegion("menuQuit");
		moreRegion = menuAtlas.findRegion("menuMore");
		moreGameRegion = menuAtlas.findRegion("moregame");

		// 计算第一间距
		float top = 20 + stage.height() * 4 / 5;
		Image image;
		
		image = new Image(bgRegion, Scaling.none, 1, "bg");
		image.x = 0;
		image.y = 0;
		stage.addActor(image);
		
		image = new Image(titleRegion, Scaling.none, 1, "title");
		image.x = stage.width() / 2 - titleRegion.getRegionWidth() / 2;
		// top = 20 + 800 * 4 / 5 = 660 on this stage, so the title's bottom edge sits at 640.
		image.y = top - 20;
		stage.addActor(image);
		
		// Buttons step down by 90 from y = 520: Continue 520, Start 430, Options 340, Help 250,
		// More 160, Quit 70. Quit keeps its y - 450 slot whether or not More is shown, which
		// leaves a gap when More is hidden.
		int y = (int) (top - 140);
		continueButton = new Image(continueRegion, Scaling.none, 1, "btn1") {
			// Returning true from touchDown lets the button receive touchUp, and touchUp is where
			// each button here does its work.
			@Override
			public boolean touchDown(final float x, final float y, final int pointer) { return true; }

			@Override
			public void touchUp(final float x, final float y, final int pointer) {
				// This is the same langIndex > 1 test as the tint below, so a greyed Continue does
				// nothing when released.
				if (GameConfig.langIndex > 1) {
					GameConfig.tipIndex = 0;
					AudioHelper.playSound(clickSound);
					AudioHelper.stopMusic();
					transitionTo(new LoadingCardScreen(MainMenu.this.getGame(), new GameScreen(MainMenu.this.getGame())), FadeOut.$(0.2f));
				}
			}
		};
		continueButton.x = stage.width() / 2 - continueButton.getPrefWidth() / 2;
		continueButton.y = y;
		if (GameConfig.langIndex > 1)
			continueButton.color.set(1, 1, 1, 1);
		else
			continueButton.color.set(0.5f, 0.5f, 0.5f, 1);

		stage.addActor(continueButton);
		startButton = new Image(startRegion, Scaling.none, 1, "btn2") {
			@Override
			public boolean touchDown(final float x, final float y, final int pointer) { return true; }

			@Override
			public void touchUp(final float x, final float y, final int pointer) {	
				// Start overwrites langIndex with Settings.level and stores it with
				// AdHelper.saveRank before loading the game, whereas Continue keeps the current
				// langIndex.
				GameConfig.tipIndex = 0;
				GameConfig.langIndex=(byte)Settings.level;
				AdHelper.saveRank();
				AudioHelper.playSound(clickSound);
				AudioHelper.stopMusic();
				transitionTo(new LoadingCardScreen(MainMenu.this.getGame(), new GameScreen(MainMenu.this.getGame())), FadeOut.$(0.2f));
			}
		};
		startButton.x = stage.width() / 2 - startButton.getPrefWidth() / 2;
		startButton.y = y -90;
		stage.addActor(startButton);
		optionButton = new Image(optionRegion, Scaling.none, 1, "btn3") { 
			@Override
			public boolean touchDown(final float x, final float y, final int pointer) { return true; }

			@Override
			public void touchUp(final float x, final float y, final int pointer) {
				AudioHelper.playSound(buttonSound);
				transitionTo(new OptionsScreen(getGame()), FadeOut.$(0.2f));
			}
		};
		optionButton.x = stage.width() / 2 - optionButton.getPrefWidth() / 2;
		optionButton.y = y -180;
		stage.addActor(optionButton);

		helpButton = new Image(helpRegion, Scaling.none, 1, "btn5") { 
			@Override
			public boolean touchDown(final float x, final float y, final int pointer) { return true; }

			@Override
			public void touchUp(final float x, final float y, final int pointer) {
				AudioHelper.playSound(buttonSound);
				transitionTo(new HelpScreen(getGame()), FadeOut.$(0.2f));
			}
		};
		helpButton.x = stage.width() / 2 - helpButton.getPrefWidth() / 2;
		helpButton.y = y -270;
		stage.addActor(helpButton);
		this.quitButton = new Image(quitRegion, Scaling.none, 1, "btn6") { 
			@Override
			public boolean touchDown(final float x, final float y, final int pointer) { return true; }

			@Override
			public void touchUp(final float x, final float y, final int pointer) {
				AudioHelper.playSound(buttonSound);
				// Quit works only through the Android host; without one the press just plays the
				// sound.
				if(MainGame.androidHost!=null)
	        		MainGame.androidHost.exitApp();
			}
		};
		this.quitButton.x = this.stage.width() / 2 - this.quitButton.getPrefWidth() / 2;
		this.quitButton.y = y  -450;
		stage.addActor(this.quitButton);		
		// More is built only when Settings.showMore is set, matching the menuOrder lists that
		// contain 2 only in that case.
		if(Settings.showMore){
			this.moreButton = new Image(moreRegion, Scaling.none, 1, "btn7") {  
				@Override
				public boolean touchDown(final float x, final float y, final int pointer)
				{ return true; }
	
				@Override
				public void touchUp(final float x, final float y, final int pointer) {
					UrlOpener.open(siteUrl);
				}
			};
			this.moreButton.x = this.stage.width() / 2 - this.moreButton.getPrefWidth() / 2;
			this.moreButton.y = y  -360;
			stage.addActor(this.moreButton);
		}
		
		//more game button for the corner
		moreGameButton = new Image(moreGameRegion, Scaling.none, 1, "btn7") {
			@Override
			public boolean touchDown(final float x, final float y, final int pointer)
			{ return true; }

			@Override
			public void touchUp(final float x, final float y, final int pointer) {
				UrlOpener.open(siteUrl);
			}
		};
		// The corner button is right-aligned with a 2-unit margin: a 100-wide region sits at x =
		// 480 - 100 - 2 = 378, y = 2.
		this.moreGameButton.x = stage.width() - moreGameButton.getPrefWidth() - 2;
		this.moreGameButton.y = 2;
	}	

	@Override
	public void update() {
		if (Gdx.input.isTouched()) {
			Gdx.input.getDeltaX();
		}
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// The button regions come from menuAtlas, so its dispose frees their textures.
		this.bgAtlas.dispose();
		this.menuAtlas.dispose();
	}

	@Override
	public void onBackPressed() { 
		// Back leaves the app through the host, like Quit; with no host it has no effect.
		if(MainGame.androidHost!=null)
			MainGame.androidHost.exitApp();
	}

	@Override
	public void show() {
		AudioHelper.playMusic(true);
		// Root alpha 0 gives the FadeIn passed to enableInputAfter a transparent start, as in
		// HelpScreen.
		stage.getRoot().color.a = 0;
		enableInputAfter(FadeIn.$(0.2f));
	}
}
