package com.bratetra.hp.airplane.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import com.ralrivel.commsdk.ui.ExitAdDialog;
import com.ralrivel.commsdk.ui.R;
import com.sun.net.httpserver.HttpServer;
import org.junit.After;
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
	private HttpServer server;

	@After
	public void stopServer() {
		server.stop(0);
	}

	private static String screen() throws Exception {
		return GameRun.screen().getClass().getSimpleName();
	}

	@Test
	public void logoGoesToMainMenuAfterItsTimeOrATouch() throws Exception {
		server = GameRun.startAdServer("/wallpaperMarket/PushServlet?action=");
		ActivityController<PlayGame> first = Robolectric.buildActivity(PlayGame.class).setup();
		assertEquals("LogoScreen", screen());
		GameRun.frames(2400);
		assertEquals("LogoScreen", screen());
		GameRun.frames(1700); // past 2.5 s and the logo's 1.5 s fade-out
		assertEquals("MainMenu", screen());
		first.pause().stop().destroy();

		PlayGame game = Robolectric.buildActivity(PlayGame.class).setup().get();
		assertEquals("LogoScreen", screen());
		GameRun.tap(game, 240, 400);
		assertEquals("MainMenu", screen());
	}

	@Test
	public void quitAndBackOnTheMainMenuAskToExitAndYesFinishes() throws Exception {
		server = GameRun.startAdServer("/wallpaperMarket/PushServlet?action=");
		PlayGame game = Robolectric.buildActivity(PlayGame.class).setup().get();
		GameRun.tap(game, 240, 400);
		GameRun.frames(300);
		GameRun.tap(game, 240, 100); // Quit
		ExitAdDialog quit = (ExitAdDialog) ShadowDialog.getLatestDialog();
		assertTrue(quit.isShowing());
		quit.findViewById(R.id.no).performClick();
		GameRun.key(game, KeyEvent.KEYCODE_BACK);
		ExitAdDialog back = (ExitAdDialog) ShadowDialog.getLatestDialog();
		assertTrue(back != quit && back.isShowing());
		assertFalse(game.isFinishing());
		back.findViewById(R.id.yes).performClick();
		assertTrue(game.isFinishing());
	}

	@Test
	public void aFirstLaunchWithNoPromotionsYetOpensTheGame() throws Exception {
		server = GameRun.startAdServer("/?action=");
		PlayGame game = GameRun.launch();
		GameRun.tap(game, 240, 400);
		GameRun.frames(300);
		GameRun.tap(game, 240, 460); // Start
		GameRun.frames(400);
		assertEquals("GameScreen", screen());
	}
}
