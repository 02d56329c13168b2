/*
 * Drives PlayGame under Robolectric from its logo, through the main menu's exit prompt, and into a
 * game. GameRun supplies the time, taps and keys, and reports which screen is showing. The ad
 * server rule answers the app's requests for the length of each test. The first test destroys its
 * activity before it builds the next, so a second logo starts from the beginning.
 */
package com.bratetra.hp.airplane.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import com.bratetra.hp.airplane.GameScreen;
import com.bratetra.hp.airplane.menu.MainMenu;
import com.bratetra.hp.airplane.result.LogoScreen;
import com.ralrivel.commsdk.ui.ExitAdDialog;
import com.ralrivel.commsdk.ui.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The game's start through PlayGame; the game's clock reads Robolectric's (instrumentedPackages). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bratetra.hp.airplane")
public class PlayGameTest {
	/**
	 * One rule runs for each test, and a test that calls server.path changes only what its own
	 * requests get back.
	 */
	@Rule
	public final GameRun.AdServerRule server = new GameRun.AdServerRule();

	@Test
	public void logoGoesToMainMenuAfterItsTimeOrATouch() throws Exception {
		ActivityController<PlayGame> first = Robolectric.buildActivity(PlayGame.class).setup();
		assertEquals(LogoScreen.class, GameRun.screen().getClass());
		// Advances 2.4 s of game time, just short of the logo's 2.5 s, so the logo is still on
		// screen.
		GameRun.frames(2400);
		assertEquals(LogoScreen.class, GameRun.screen().getClass());
		GameRun.frames(1700); // past 2.5 s and the logo's 1.5 s fade-out
		assertEquals(MainMenu.class, GameRun.screen().getClass());
		// Ends the first run so that the next build shows a logo that starts again from zero.
		first.pause().stop().destroy();

		PlayGame game = Robolectric.buildActivity(PlayGame.class).setup().get();
		assertEquals(LogoScreen.class, GameRun.screen().getClass());
		// A touch anywhere skips the rest of the logo's time at once, with no frames in between.
		GameRun.tap(game, 240, 400);
		assertEquals(MainMenu.class, GameRun.screen().getClass());
	}

	@Test
	public void quitAndBackOnTheMainMenuAskToExitAndYesFinishes() throws Exception {
		PlayGame game = GameRun.mainMenu().get();
		// The menu item at height 100 opens the exit prompt, which carries an ad.
		GameRun.tap(game, 240, 100); // Quit
		ExitAdDialog quit = (ExitAdDialog) ShadowDialog.getLatestDialog();
		assertTrue(quit.isShowing());
		// No closes the prompt and keeps the game running, so Back can open a prompt of its own.
		quit.findViewById(R.id.no).performClick();
		GameRun.key(game, KeyEvent.KEYCODE_BACK);
		ExitAdDialog back = (ExitAdDialog) ShadowDialog.getLatestDialog();
		// Back builds a new dialog instead of showing the first one again.
		assertTrue(back != quit && back.isShowing());
		assertFalse(game.isFinishing());
		back.findViewById(R.id.yes).performClick();
		assertTrue(game.isFinishing());
	}

	@Test
	public void aFirstLaunchWithNoPromotionsYetOpensTheGame() throws Exception {
		// The answer on this path leaves the SDK with no promotions stored, as on a first launch.
		server.path("/?action=");
		PlayGame game = GameRun.launch();
		// The first tap skips the logo, and the 300 ms that follow let the main menu settle before
		// Start is tapped.
		GameRun.tap(game, 240, 400);
		GameRun.frames(300);
		GameRun.tap(game, 240, 460); // Start
		GameRun.frames(400);
		assertEquals(GameScreen.class, GameRun.screen().getClass());
	}
}
