/*
 * Runs an in-game coin shop as seven 480 by 800 libGDX stages: an item stage where coins buy
 * power-ups, a coin-pack stage, and popup stages drawn over one of those two. The byte state picks
 * the stage that gets input (setStage) and the stages drawn each frame (render). Item buttons
 * check SaveData.coinNum, spend coins, bump a counter, save and open the OK popup, or open the
 * not-enough popup. Coin-pack buttons store a row index and enter the waiting state, where render
 * polls ScoreHolder.getScore() until it returns 1 (credit coins, confirm popup) or 2 (fail popup).
 * The constructor must run before render, and dispose releases everything it loaded.
 */
package com.bratetra.hp.airplane.result;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.bratetra.hp.airplane.DigitLabel;
import com.bratetra.hp.airplane.GameConfig;
import com.bratetra.hp.airplane.GameScreen;
import com.bratetra.hp.airplane.MainGame;
import com.bratetra.hp.airplane.SaveData;
import com.bratetra.hp.airplane.audio.AudioHelper;
import com.bratetra.hp.airplane.audio.ScoreHolder;

public final class StoreScreen
{
	/**
	 * Screen this store hands control back to; the main cancel button sets its state to 0 and
	 * re-enables its input.
	 */
	public GameScreen game;

	//control ----------------------------------------------
	private final int	kindCoin			= 2;
	private final int	kindBomb			= 1;
	private final int	kindScore			= 1;
	private final int	kindShield			= 1;
	private final int	kindNone			= 0;
	private final int	kindTimewarp		= 1;
	private final int	kindFreeCoin		= 2;
	private final int	kindConfirm			= 3;
	
	/**
	 * Stage ids shared by setStage and render. Because they are final with constant initializers
	 * they can serve as case labels in those switches.
	 */
	public final byte	stageMain				= 0;
	public final byte	stageNotEnough			= 1;
	public final byte	stageOk					= 2;
	public final byte	stageStore				= 3;
	public final byte	stageConfirm			= 4;
	public final byte	stageFail				= 5;
	public final byte	stageWaiting			= 6;	
	/**
	 * Starts at 0, which is stageMain, because byte fields default to zero; this matches the
	 * constructor giving mainStage the input.
	 */
	public byte	state;
	/**
	 * Row of coinPrices chosen by the last price button, 0 to 3; read only when a waiting purchase
	 * succeeds.
	 */
	int			selectedPriceIndex;

	//sound ----------------------------------------------
	private Sound pickupSound;

	//stage ----------------------------------------------
	public Stage mainStage;	
	public Stage notEnoughStage;
	public Stage okStage;
	public Stage storeStage;	
	public Stage confirmStage;
	public Stage failStage;
	public Stage waitingStage;	
	
	//texture --------------------------------------------
	TextureAtlas loadingAtlas;
	TextureRegion loadingBgRegion;
	
	TextureAtlas buttonAtlas;
	TextureRegion cancelRegion;
	TextureRegion okRegion;
	TextureRegion freeGoldRegion;
	
	TextureAtlas storeAtlas;
	TextureRegion titleRegion;
	TextureRegion coinRegion;
	TextureRegion shieldRegion;
	TextureRegion bombRegion;
	TextureRegion scoreRegion;
	TextureRegion timewarpRegion;
	TextureRegion getCoinRegion;
	TextureRegion price1Region;
	TextureRegion price2Region;
	TextureRegion price3Region;
	TextureRegion price4Region;
	TextureRegion windowRegion;
	TextureRegion notEnoughRegion;
	TextureRegion okLabelRegion;
	TextureRegion failRegion;
	
	TextureAtlas numAtlas;
	/**
	 * Loads the same digit pack as numAtlas again, so the store stage's label has its own atlas;
	 * both are disposed separately.
	 */
	TextureAtlas storeNumAtlas;
	TextureAtlas waitAtlas;
	
	//--------------------------------------------
	public static int [][] coinPrices = {{1,10},
			                               {3,40},
			                               {6,80},
			                               {10,160}};
		
	/**
	 * Loads every atlas and builds all seven stages and their actors up front, so switching popups
	 * later only changes state and the input processor. Creating texture atlases needs libGDX's GL
	 * context, so this has to run on the render thread.
	 */
	public StoreScreen(GameScreen game)
	{
		this.game = game;

		// The host's ad is hidden only when a host is present. The store also works without a host.
		if (MainGame.androidHost != null)
			MainGame.androidHost.setAdVisible(false);
				
		// Played on each successful item purchase and released in dispose.
		pickupSound = AudioHelper.loadSound("pickup_coin.ogg");		
		
		//main ------------------------------------------
		mainStage = new Stage(480, 800, true);
		// Main stage takes input first, matching the default state of stageMain.
		Gdx.input.setInputProcessor(mainStage);

		//loading ---------------------------------------
		loadingAtlas	= new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "pack_loading"), Gdx.files.internal(GameConfig.uiDir));
		loadingBgRegion	= loadingAtlas.findRegion("loadingBg");
		
		//button ------------------------------------------
		buttonAtlas		= new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "en/button"), Gdx.files.internal(GameConfig.uiDir + "en/"));
		cancelRegion	= buttonAtlas.findRegion("buttonCancel");
		okRegion		= buttonAtlas.findRegion("buttonOk");
		freeGoldRegion	= buttonAtlas.findRegion("buttonFreeGold");
		
		//store ------------------------------------------
		storeAtlas		= new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "pack_store"), Gdx.files.internal(GameConfig.uiDir));
		
		titleRegion		= storeAtlas.findRegion("label-title");
		coinRegion		= storeAtlas.findRegion("coin");
		shieldRegion	= storeAtlas.findRegion("button-shiled");
		bombRegion		= storeAtlas.findRegion("button-bomb");
		scoreRegion		= storeAtlas.findRegion("button-score");
		timewarpRegion	= storeAtlas.findRegion("button-timewarp");
		getCoinRegion	= storeAtlas.findRegion("button-getcoin");
		price1Region	= storeAtlas.findRegion("button-price1");
		price2Region	= storeAtlas.findRegion("button-price2");
		price3Region	= storeAtlas.findRegion("button-price3");
		price4Region	= storeAtlas.findRegion("button-price4");
		windowRegion	= storeAtlas.findRegion("button-tipwindows");
		notEnoughRegion	= storeAtlas.findRegion("label-notenough");
		okLabelRegion	= storeAtlas.findRegion("label-ok");
		failRegion		= storeAtlas.findRegion("label-fail");
				

		// The trailing string is the actor's name; for the coin label it is the key that findActor
		// looks up each frame.
		Image trBackground = new Image(loadingBgRegion, Scaling.none, 1, "actor");
		trBackground.x 	= 0;
		trBackground.y 	= 0;
		mainStage.addActor(trBackground);
		
		//横题		
		Image trTitle = new Image(titleRegion, Scaling.none, 1, "trTitle");
		// Centered horizontally; on an 800-high stage the title sits at y = 800 - 170 = 630.
		trTitle.x = mainStage.width() / 2 - titleRegion.getRegionWidth() / 2;
		trTitle.y =  mainStage.height() - 90 - 80;
		mainStage.addActor(trTitle);		
		
		//取消按钮
		Image btnCancel = new Image(cancelRegion, Scaling.none, 1, "btnCancel"){
			@Override
			public boolean touchDown(float x, float y, int pointer) {				
				// Only tells the game screen to change state and take input back; this store does
				// not reset its own state or input here.
				StoreScreen.this.game.setState((byte) 0);
				StoreScreen.this.game.setInputEnabled(true);
				
				// Returning false means the actor does not claim this touch for later touchUp or
				// touchDragged events; every button here does the same.
				return false;
			}			
		};
		// Right-aligned: its left edge is 480 minus its preferred width.
		btnCancel.x 		= 480 - btnCancel.getPrefWidth();
		btnCancel.y 		= 4;
		mainStage.addActor(btnCancel);
		
		//币图
		final Image imgCoin = new Image(coinRegion, Scaling.none, 1, "imgCoin");
		imgCoin.x 			= 92;
		imgCoin.y 			= mainStage.height() - 180 - 40;
		mainStage.addActor(imgCoin);
		
		numAtlas    			= new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "pack_num05"), Gdx.files.internal(GameConfig.uiDir));
		TextureAtlas.AtlasRegion coinNumTr = numAtlas.findRegion("num05");
		
		// Named numCoin so renderMain can find it; each stage has one label with this name, so
		// findActor is not ambiguous.
		DigitLabel coinNum 	= new DigitLabel(coinNumTr, 8, "numCoin");
		coinNum.x 			= 128;
		// Works out to 800 - 184 + 10 - 40 = 586, just above the coin image at 580.
		coinNum.y 			= mainStage.height() - 184 + 10 - 40;
		mainStage.addActor(coinNum);
		
		
		//左按钮
		Image btnShiled = new Image(shieldRegion, Scaling.none, 1, "btnShiled"){
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				
				// The shield costs 2 coins, while the other three items cost 1; with fewer coins
				// nothing changes and the not-enough popup opens.
				if (2 <= SaveData.coinNum){
					AudioHelper.playSound(pickupSound);
					
					// Fixed at 0 so the switch raises shieldNum; the four item buttons share this
					// switch, using 0 shield, 1 bomb, 2 score and 3 timewarp.
					byte bombType	= 0;

					switch (bombType)
					{
						case 0:SaveData.shieldNum ++;break;
						case 1:SaveData.bombNum ++;break;
						case 2:SaveData.bombScoreNum ++;break;
						case 3:SaveData.bombTimeNum ++;break;						
					}			
					
					// For example, 5 coins become 3.
					SaveData.coinNum = SaveData.coinNum - 2;
					Log.e("asdfasdfasdfasdfasdfasdfasdfasdfa", "" + SaveData.coinNum);
					
					// Saved only after both the item counter and the coin count have changed, so
					// both are written together.
					SaveData.save();
					
					// The OK stage takes input, so item buttons ignore touches until its OK button
					// returns to stageMain; render keeps drawing main underneath.
					setStage(stageOk);
				}else{
					setStage(stageNotEnough);
				}
				
				return false;
			}			
		};
		btnShiled.x 		= 80;
		btnShiled.y 		= 410;
		mainStage.addActor(btnShiled);
		
		//右按钮
		Image btnBomb = new Image(bombRegion, Scaling.none, 1, "btnBomb"){
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				
				// A bomb costs 1 coin, so a balance of exactly 1 is enough.
				if (1 <= SaveData.coinNum){
					AudioHelper.playSound(pickupSound);
					
					// Value 1 makes the switch raise bombNum.
					byte bombType	= 1;

					switch (bombType)
					{
						case 0:SaveData.shieldNum ++;break;
						case 1:SaveData.bombNum ++;break;
						case 2:SaveData.bombScoreNum ++;break;
						case 3:SaveData.bombTimeNum ++;break;						
					}			
					
					SaveData.coinNum = SaveData.coinNum - 1;
					Log.e("asdfasdfasdfasdfasdfasdfasdfasdfa", "" + SaveData.coinNum);
					
					SaveData.save();
					
					setStage(stageOk);
				}else{
					setStage(stageNotEnough);
				}
				
				return false;
			}			
		};
		btnBomb.x 		= 300;
		btnBomb.y 		= 410;
		mainStage.addActor(btnBomb);
		
		//左下按钮
		Image btnScore = new Image(scoreRegion, Scaling.none, 1, "btnScore"){
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				
				if (1 <= SaveData.coinNum){
					AudioHelper.playSound(pickupSound);
					
					// Value 2 makes the switch raise bombScoreNum.
					byte bombType	= 2;

					switch (bombType)
					{
						case 0:SaveData.shieldNum ++;break;
						case 1:SaveData.bombNum ++;break;
						case 2:SaveData.bombScoreNum ++;break;
						case 3:SaveData.bombTimeNum ++;break;						
					}			
					
					SaveData.coinNum = SaveData.coinNum - 1;
					Log.e("asdfasdfasdfasdfasdfasdfasdfasdfa", "" + SaveData.coinNum);
					
					SaveData.save();
					
					setStage(stageOk);
				}else{
					setStage(stageNotEnough);
				}
				
				return false;
			}			
		};
		btnScore.x 		= 80;
		btnScore.y 		= 200;
		mainStage.addActor(btnScore);
		
		//右下按钮
		Image btnTimewarp = new Image(timewarpRegion, Scaling.none, 1, "btnTimewarp"){
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				
				if (1 <= SaveData.coinNum){
					AudioHelper.playSound(pickupSound);
					
					// Value 3 makes the switch raise bombTimeNum.
					byte bombType	= 3;

					switch (bombType)
					{
						case 0:SaveData.shieldNum ++;break;
						case 1:SaveData.bombNum ++;break;
						case 2:SaveData.bombScoreNum ++;break;
						case 3:SaveData.bombTimeNum ++;break;						
					}			
					
					SaveData.coinNum = SaveData.coinNum - 1;
					Log.e("asdfasdfasdfasdfasdfasdfasdfasdfa", "" + SaveData.coinNum);
					
					SaveData.save();
					
					setStage(stageOk);
				}else{
					setStage(stageNotEnough);
				}
				
				return false;
			}			
		};
		btnTimewarp.x 		= 300;
		btnTimewarp.y 		= 200;
		mainStage.addActor(btnTimewarp);
		
		//得按钮
		Image btnFreeCoin = new Image(freeGoldRegion, Scaling.none, 1, "btnFreecoin"){
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				
				// No coins are added here; renderMain rereads SaveData.coinNum every frame, so the
				// label shows any later change to it. Without a host the tap does nothing.
				if (null != MainGame.androidHost)
				{
					MainGame.androidHost.requestFreeCoins();
				}
				
				return false;
			}			
		};
		// Bottom-left corner, opposite the cancel button.
		btnFreeCoin.x 		= 0;
		btnFreeCoin.y 		= 4;
		mainStage.addActor(btnFreeCoin);

		//NotEnough
		notEnoughStage = new Stage(480, 800, true);		

		Image imgWindow = new Image(windowRegion, Scaling.none, 1, "imgWindow");
		// Centered with the main stage's size: x = 240 - half the window width.
		imgWindow.x 			= mainStage.width() / 2 - windowRegion.getRegionWidth() / 2;
		imgWindow.y 			= mainStage.height() / 2 - windowRegion.getRegionHeight() / 2;
		notEnoughStage.addActor(imgWindow);		
		
		Image imgNotEnough = new Image(notEnoughRegion, Scaling.none, 1, "imgWindow");
		imgNotEnough.x 			= mainStage.width() / 2 - notEnoughRegion.getRegionWidth() / 2;
		// Raised 20 above center so the OK button at the window's bottom edge does not cover it.
		imgNotEnough.y 			= mainStage.height() / 2 - notEnoughRegion.getRegionHeight() / 2 + 20;
		notEnoughStage.addActor(imgNotEnough);
		
		//Ok
		Image btnOk2 = new Image(okRegion, Scaling.none, 1, "btnCancel"){
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				// Going back to stageMain also gives input back to the item buttons.
				setStage(stageMain);
				
				return false;
			}			
		};
		// Centered on its own width; y = 400 minus half the window height puts it at the window's
		// bottom edge.
		btnOk2.x 			= 240 - btnOk2.width / 2;
		btnOk2.y 			= 400 - windowRegion.getRegionHeight() / 2;
		notEnoughStage.addActor(btnOk2);		
		
		
		//stageOK ---------------------------------
		okStage = new Stage(480, 800, true);		
		
		//window
		Image okWindow = new Image(windowRegion, Scaling.none, 1, "imgWindow");
		okWindow.x 			= okStage.width() / 2 - windowRegion.getRegionWidth() / 2;
		okWindow.y 			= okStage.height() / 2 - windowRegion.getRegionHeight() / 2;
		okStage.addActor(okWindow);				
		
		//label
		Image okLabel = new Image(okLabelRegion, Scaling.none, 1, "imgWindow");
		okLabel.x 			= okStage.width() / 2 - okLabelRegion.getRegionWidth() / 2;
		okLabel.y 			= okStage.height() / 2 - okLabelRegion.getRegionHeight() / 2;
		okStage.addActor(okLabel);
		
		//button
		Image btnOk = new Image(okRegion, Scaling.none, 1, "btnCancel"){
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				
				setStage(stageMain);
				
				return false;
			}			
		};
		// Uses the window's width, not its own, so this button lines up with the window's left
		// edge rather than being centered.
		btnOk.x 			= 240 - windowRegion.getRegionWidth() / 2;
		btnOk.y 			= 400 - windowRegion.getRegionHeight() / 2;
		okStage.addActor(btnOk);		
		
		
		//store -------------------------------------------------------------------------------------------------
		storeStage = new Stage(480, 800, true);

		// A separate background actor is needed because a scene2d actor has one parent and cannot
		// sit on two stages.
		Image trStoreBackground = new Image(loadingBgRegion, Scaling.none, 1, "actor");
		trStoreBackground.x 	= 0;
		trStoreBackground.y 	= 0;
		storeStage.addActor(trStoreBackground);		
					
		//横题		
		Image trStoreTitle = new Image(titleRegion, Scaling.none, 1, "trTitle");
		trStoreTitle.x = storeStage.width() / 2 - titleRegion.getRegionWidth() / 2;
		// On an 800-high stage this is y = 710, higher than the main stage's title at 630.
		trStoreTitle.y =  storeStage.height() - 90;
		storeStage.addActor(trStoreTitle);
		
		//取消按钮
		Image imgStoreBtnCancel = new Image(cancelRegion, Scaling.none, 1, "btnCancel"){
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				
				// Returns to the item stage and gives it input.
				setStage(stageMain);
				
				return false;
			}			
		};
		imgStoreBtnCancel.x 		= 480 - imgStoreBtnCancel.getPrefWidth();
		imgStoreBtnCancel.y 		= 4;
		storeStage.addActor(imgStoreBtnCancel);
		
		//币图
		final Image imgStoreCoin = new Image(coinRegion, Scaling.none, 1, "imgCoin");
		imgStoreCoin.x 			= 4;
		imgStoreCoin.y 			= storeStage.height() - 180;
		storeStage.addActor(imgStoreCoin);
		
		storeNumAtlas				= new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "pack_num05"), Gdx.files.internal(GameConfig.uiDir));
		TextureAtlas.AtlasRegion storeCoinNumTr = storeNumAtlas.findRegion("num05");
		
		DigitLabel storeCoinNum 	= new DigitLabel(storeCoinNumTr, 8, "numCoin");
		storeCoinNum.x 			= 28;
		// 800 - 184 + 10 = 626, six above the coin image at 620.
		storeCoinNum.y 			= storeStage.height() - 184 + 10;
		storeStage.addActor(storeCoinNum);		
		
		//得按钮
		Image btnStoreFreeCoin = new Image(freeGoldRegion, Scaling.none, 1, "btnFreecoin"){
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				
				if (null != MainGame.androidHost)
				{
					MainGame.androidHost.requestFreeCoins();
				}
				
				return false;
			}			
		};
		btnStoreFreeCoin.x 		= 0;
		btnStoreFreeCoin.y 		= 4;
		storeStage.addActor(btnStoreFreeCoin);		
		
		Image btnPrice1 = new Image(price1Region, Scaling.none, 1, "btnPrice"){
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				
				// Index into coinPrices; for example, index 0 picks row {1,10}, which credits 10
				// coins on success. The waiting stage has no buttons, so the store ignores touches
				// until render sees a result.
				selectedPriceIndex = 0;
				setStage(stageWaiting);	
				
				return false;
			}			
		};
		// All four price buttons use price3Region's width for x, so they share one left edge,
		// stacked from y 500 down to 200 in steps of 100.
		btnPrice1.x 		= 240 - price3Region.getRegionWidth() / 2;
		btnPrice1.y 		= 500;
		storeStage.addActor(btnPrice1);		
		
		Image btnPrice2 = new Image(price2Region, Scaling.none, 1, "btnPrice"){
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				
				selectedPriceIndex = 1;
				setStage(stageWaiting);	
				
				return false;
			}			
		};
		btnPrice2.x 		= 240 - price3Region.getRegionWidth() / 2;
		btnPrice2.y 		= 400;
		storeStage.addActor(btnPrice2);
		
		Image btnPrice3 = new Image(price3Region, Scaling.none, 1, "btnPrice"){
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				
				selectedPriceIndex = 2;
				setStage(stageWaiting);	
				
				return false;
			}			
		};
		btnPrice3.x 		= 240 - price3Region.getRegionWidth() / 2;
		btnPrice3.y 		= 300;
		storeStage.addActor(btnPrice3);
		
		Image btnPrice4 = new Image(price4Region, Scaling.none, 1, "btnPrice"){
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				
				selectedPriceIndex = 3;
				setStage(stageWaiting);		
				
				return false;
			}			
		};
		btnPrice4.x 		= 240 - price3Region.getRegionWidth() / 2;
		btnPrice4.y 		= 200;
		storeStage.addActor(btnPrice4);		
		
		//confirm ------------------------------------------------------------------------------------------
		confirmStage = new Stage(480, 800, true);		
		
		//window
		Image confirmWindow = new Image(windowRegion, Scaling.none, 1, "imgWindow");
		confirmWindow.x 			= confirmStage.width() / 2 - windowRegion.getRegionWidth() / 2;
		confirmWindow.y 			= confirmStage.height() / 2 - windowRegion.getRegionHeight() / 2;
		confirmStage.addActor(confirmWindow);				
		
		//label
		Image confirmLabel = new Image(okLabelRegion, Scaling.none, 1, "imgWindow");
		confirmLabel.x 			= confirmStage.width() / 2 - okLabelRegion.getRegionWidth() / 2;
		confirmLabel.y 			= confirmStage.height() / 2 - okLabelRegion.getRegionHeight() / 2;
		confirmStage.addActor(confirmLabel);
		
		//button
		Image btnConfirm = new Image(okRegion, Scaling.none, 1, "btnCancel"){
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				
				// After a credited purchase, returns to the coin-pack list.
				setStage(stageStore);
				
				return false;
			}			
		};
		btnConfirm.x 			= 240 - windowRegion.getRegionWidth() / 2;
		btnConfirm.y 			= 400 - windowRegion.getRegionHeight() / 2;
		confirmStage.addActor(btnConfirm);				
		
		//fail
		failStage = new Stage(480, 800, true);
		
		//window
		Image failWindow = new Image(windowRegion, Scaling.none, 1, "imgWindow");
		failWindow.x 			= failStage.width() / 2 - windowRegion.getRegionWidth() / 2;
		failWindow.y 			= failStage.height() / 2 - windowRegion.getRegionHeight() / 2;
		failStage.addActor(failWindow);				
		
		//label
		Image failLabel = new Image(failRegion, Scaling.none, 1, "imgWindow");
		failLabel.x 			= failStage.width() / 2 - failRegion.getRegionWidth() / 2;
		failLabel.y 			= failStage.height() / 2 - failRegion.getRegionHeight() / 2;
		failStage.addActor(failLabel);		
		
		//button
		Image btnFail = new Image(okRegion, Scaling.none, 1, "btnCancel"){
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				
				// A failed purchase also returns to the coin-pack list, with no coins changed.
				setStage(stageStore);
				
				return false;
			}			
		};
		btnFail.x 			= 240 - windowRegion.getRegionWidth() / 2;
		btnFail.y 			= 400 - windowRegion.getRegionHeight() / 2;
		failStage.addActor(btnFail);					
		
		//waiting
		waitingStage = new Stage(480, 800, true);
		// Loads the store pack again just for the waiting popup's window and label.
		waitAtlas					= new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "pack_store"), Gdx.files.internal(GameConfig.uiDir));
		
		TextureRegion winWaitRegion	= waitAtlas.findRegion("button-tipwindows");
		TextureRegion lblWaitRegion	= waitAtlas.findRegion("label-waiting");
		
		//window
		Image waitWindow = new Image(winWaitRegion, Scaling.none, 1, "imgWindow");
		waitWindow.x 			= waitingStage.width() / 2 - winWaitRegion.getRegionWidth() / 2;
		waitWindow.y 			= waitingStage.height() / 2 - winWaitRegion.getRegionHeight() / 2;
		waitingStage.addActor(waitWindow);				
		
		//label
		Image waitLabel = new Image(lblWaitRegion, Scaling.none, 1, "imgWindow");
		waitLabel.x 			= waitingStage.width() / 2 - lblWaitRegion.getRegionWidth() / 2;
		waitLabel.y 			= waitingStage.height() / 2 - lblWaitRegion.getRegionHeight() / 2;
		waitingStage.addActor(waitLabel);
	}

	/**
	 * Stores the new state and routes input to the matching stage. Any value outside 0 to 6 still
	 * changes state but leaves input where it was, and render then draws nothing.
	 */
	private void setStage(byte	stageInfo)
	{
		state		= stageInfo;
		
		switch (state)
		{
			case stageMain: Gdx.input.setInputProcessor(mainStage);break;
			case stageNotEnough: Gdx.input.setInputProcessor(notEnoughStage);break;	
			case stageOk: Gdx.input.setInputProcessor(okStage);break;
			case stageStore: Gdx.input.setInputProcessor(storeStage);break;
			case stageConfirm: Gdx.input.setInputProcessor(confirmStage);break;	
			case stageFail: Gdx.input.setInputProcessor(failStage);break;
			case stageWaiting: Gdx.input.setInputProcessor(waitingStage);break;			
		}
	}
		
	/**
	 * Called once per frame. Popup states draw their base stage first and the popup after, so the
	 * popup appears on top. The base stage still acts but gets no input. Each stage acts after
	 * drawing, so its changes show on the next frame.
	 */
	public final void render() {

		switch (state)
		{
			case stageMain:
			{
				renderMain();
				break;
			}
			
			case stageNotEnough:
			{
				renderMain();
				
				notEnoughStage.draw();
				notEnoughStage.act(Gdx.graphics.getDeltaTime());
				break;
			}
			
			case stageOk:
			{
				renderMain();
				
				okStage.draw();
				okStage.act(Gdx.graphics.getDeltaTime());
				break;
			}
			
			case stageStore:
			{
				renderStore();
				break;
			}

			case stageConfirm:
			{
				renderStore();
				
				confirmStage.draw();
				confirmStage.act(Gdx.graphics.getDeltaTime());
				break;
			}
			
			case stageFail:
			{
				renderStore();
				
				failStage.draw();
				failStage.act(Gdx.graphics.getDeltaTime());
				break;
			}
			
			case stageWaiting:
			{
				renderStore();
				
				waitingStage.draw();
				waitingStage.act(Gdx.graphics.getDeltaTime());
				
				//进行充值中的判断
				if (ScoreHolder.getScore() == 1)
				{
					// Leaving stageWaiting before crediting means later frames stop polling, so
					// one result of 1 credits a single pack per waiting stage.
					setStage(stageConfirm);
					
					// The second column of the chosen row is the coin amount; for example, index 3
					// adds coinPrices[3][1] = 160.
					SaveData.coinNum = SaveData.coinNum + coinPrices[selectedPriceIndex][1];
					SaveData.save();
				}else if (ScoreHolder.getScore() == 2)
				{
					// Any score other than 1 or 2 keeps the waiting popup up, and the check runs
					// again next frame.
					setStage(stageFail);
				}				
				
				break;
			}			
		}			
	}
	
	private final void renderMain() {
		// Refreshed from SaveData.coinNum before every draw, so purchases show at once. The cast
		// holds because numCoin is a DigitLabel.
		DigitLabel label = (DigitLabel)mainStage.findActor("numCoin");		
		label.setValue(SaveData.coinNum);		
		
		mainStage.draw();
		mainStage.act(Gdx.graphics.getDeltaTime());
	}
	
	private final void renderStore() {
		// Same per-frame refresh for the store stage's own label.
		DigitLabel storeCoinNum = (DigitLabel)storeStage.findActor("numCoin");			
		storeCoinNum.setValue(SaveData.coinNum);
		
		storeStage.draw();
		storeStage.act(Gdx.graphics.getDeltaTime());		
	}
	
	
	/**
	 * Frees the seven stages, the six atlases and the sound.
	 */
	public final void dispose() {
		// After this call render must not run again, since every stage, texture and sound it uses
		// is released.
		mainStage.dispose();
		loadingAtlas.dispose();
		buttonAtlas.dispose();
		storeAtlas.dispose();
		notEnoughStage.dispose();
		okStage.dispose();
		storeStage.dispose();
		confirmStage.dispose();
		failStage.dispose();
		waitingStage.dispose();
		numAtlas.dispose();
		storeNumAtlas.dispose();
		waitAtlas.dispose();
		pickupSound.dispose();
	}
}
