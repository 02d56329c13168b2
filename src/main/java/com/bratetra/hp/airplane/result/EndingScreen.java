/*
 * Plays a scripted ending on a 480 by 800 stage: two full-screen pictures, two story captions that
 * fade in and out, and a centred clear message, then switches to the main menu. create builds
 * every image from one atlas and starts step 0. setStep resets the frame counter and puts the
 * actors for a step on the stage. update moves the timed steps on, while the caption fade
 * listeners call setStep themselves, so the step and timer fields are shared by both paths.
 */
package com.bratetra.hp.airplane.result;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.bratetra.hp.airplane.AirplaneGame;
import com.bratetra.hp.airplane.BaseScreen;
import com.bratetra.hp.airplane.GameConfig;
import com.bratetra.hp.airplane.audio.AudioHelper;
import com.bratetra.hp.airplane.audio.InputController;
import com.bratetra.hp.airplane.menu.MainMenu;

/**
 * Plays the ending as a chain of steps 0 to 4. Steps 0, 2 and 4 wait on the frame counter in
 * update; steps 1 and 3 move on when their fades finish; step 5 waits out the fade to the menu.
 */
public final class EndingScreen extends BaseScreen  {
	
	/**
	 * Current stage of the ending; only setStep writes it, and update does nothing for values 1, 3
	 * and 5.
	 */
	private int step;
	private TextureAtlas atlas;
	private Image endingImage1;
	private Image endingImage2;
	private Image storyLine1;
	private Image storyLine2;
	private Image thanksImage;
	/**
	 * Counts update calls since the last setStep; update checks it before adding one, so a check
	 * of timer > 20 first passes on the 22nd update of a step.
	 */
	private int timer;
	
	
	public EndingScreen(AirplaneGame game) {
		super(new Stage(480.0f, 800.0f, true), game, new InputController());
		// With the back key disabled and onBackPressed empty, the ending cannot be skipped with
		// back.
		disableBackKey();
	}

	@Override
	public void create() {

		
		// The second file handle is the folder the atlas pages load from; all five images share
		// this atlas, and dispose frees it.
		atlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "pack_final"),
				Gdx.files.internal(GameConfig.uiDir));
		TextureAtlas.AtlasRegion region = atlas.findRegion("ending1");
		endingImage1 = new Image(region, Scaling.none, 1, "imgEnding1");
		endingImage1.x = 0;
		endingImage1.y = 0;
		
		region = atlas.findRegion("ending2");
		endingImage2 = new Image(region, Scaling.none, 1, "imgEnding2");
		endingImage2.x = 0;
		endingImage2.y = 0;
		
		TextureRegion region2 = atlas.findRegion("lableStory1");
		storyLine1 = new Image(region2, Scaling.none, 1, "imgLableStory1");
		// Integer halving of the region width centres the caption: a 301 pixel wide caption on the
		// 480 wide stage gets x = 240 - 150 = 90.
		storyLine1.x = stage.width() / 2 - region2.getRegionWidth() / 2;
		storyLine1.y = 40;
		
		region2 = atlas.findRegion("lableStory2");
		storyLine2 = new Image(region2, Scaling.none, 1, "imgLableStory2");
		storyLine2.x = stage.width() / 2 - region2.getRegionWidth() / 2;
		storyLine2.y = 30;
		
		region2 = atlas.findRegion("wordGameclear");
		thanksImage = new Image(region2, Scaling.none, 1, "imgLableThanks");
		thanksImage.x = stage.width() / 2 - region2.getRegionWidth() / 2;
		thanksImage.y = stage.height() / 2 - region2.getRegionHeight() / 2;
		
		setStep(0);
		AudioHelper.loadMusic("final.ogg");
		AudioHelper.playMusic(false);
	}
	private void setStep( int inStep)
	{
		// Resetting here gives every step a full count in update, including steps started from a
		// fade listener.
		timer = 0;
		step = inStep;
		switch (step) {
		case 0:
			stage.addActor(endingImage1);
			break;
		case 1:
			{
				// The fade-in runs from the current alpha up to full, so alpha is zeroed first;
				// otherwise the caption would appear at once.
				storyLine1.color.a = 0;
				// Chains a 3 second fade-in and then a 2 second fade-out, and moves to step 2 only
				// when the fade-out ends; the timer plays no part in this step.
				storyLine1.action( 
						FadeIn.$(3.0f).
						setCompletionListener( new OnActionCompleted()
				{
					@Override
					public void completed(Action action) {
						storyLine1.action( FadeOut.$(2.0f).setCompletionListener( new OnActionCompleted()
						{
							@Override
							public void completed(Action action) {
								setStep(2);
							}
						}) 
						);
							
					}
				}
			)
				);
				stage.addActor(storyLine1);
			}
			break;
		case 2:
			endingImage2.color.a = 0;
			endingImage2.action( FadeIn.$(1f) );
			// Added after the first picture, so it is drawn over it; update moves on to step 3
			// after its count, whether or not this 1 second fade has finished.
			stage.addActor(endingImage2);
			break;
		case 3:
			storyLine2.color.a = 0;
			// Same fade-in then fade-out chain as step 1, ending in setStep(4).
			storyLine2.action( 
				FadeIn.$(3.0f).
				setCompletionListener( new OnActionCompleted()
			{
				@Override
				public void completed(Action action) {
					storyLine2.action( FadeOut.$(2.0f).setCompletionListener( new OnActionCompleted()
					{
						@Override
						public void completed(Action action) {
							setStep(4);
						}
					}) 
					);
						
				}
			}
		));
		stage.addActor(storyLine2);
			break;
		case 4:
			// Takes the pictures and the first caption off the stage before the centred thanks
			// image fades in over 2 seconds.
			stage.removeActor(endingImage1);
			stage.removeActor(endingImage2);
			stage.removeActor(storyLine1);
			
			thanksImage.color.a = 0;
			thanksImage.action( FadeIn.$(2f) );
			stage.addActor(thanksImage);
			break;
			default: break;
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
		// The game calls this as it leaves the screen or ends, when the atlas is no longer drawn.
		atlas.dispose();
	}

	@Override
	public void show() {
		// Starts the music loaded in create; zeroing the root alpha makes the stage fade-in start
		// from fully transparent.
		AudioHelper.playMusic(true);
		stage.getRoot().color.a = 0;
		// fade the stage in
		enableInputAfter(FadeIn.$(1.0f));
	}
	@Override
	public void update(){
		// Steps 0 and 2 wait 22 updates and step 4 waits 202 (timer > 200) before moving on; every
		// other step falls to default and only counts.
		switch (step) {
		case 0:
			if( timer > 20 )
			{
				setStep(1);
			}
			break;
		case 2:
			if( timer > 20 )
			{
				setStep(3);
			}
			break;
		case 4:
			if( timer > 200 )
			{
				// Step 5 has no case, so the transition starts once and no later frame repeats it.
				AudioHelper.stopMusic();
				AudioHelper.loadMusic("title.ogg");
				transitionTo(new MainMenu(getGame()), FadeOut.$(0.2f));
				setStep(5);
			}
			break;
			default: break;
		}
		timer++;
	}

	@Override
	public void onBackPressed() {
	}
}
