package com.bratetra.hp.airplane.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.bratetra.hp.airplane.GameConfig;
import com.bratetra.hp.airplane.GameScreen;
import com.bratetra.hp.airplane.Settings;
import com.bratetra.hp.airplane.menu.MainMenu;
import com.bratetra.hp.airplane.result.EndingScreen;
import com.sun.net.httpserver.HttpServer;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Stage clear, the tally, the next stage, the ending, the saved stage and the fee prompt, through PlayGame (issue 7, jobs 4-6). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bratetra.hp.airplane")
public class StageEndTest {
	private HttpServer server;
	private ActivityController<PlayGame> run;
	private PlayGame game;

	@Before
	public void start() throws Exception {
		server = GameRun.startAdServer("/wallpaperMarket/PushServlet?action=");
		GameConfig.langIndex = 1; // a new process starts with the defaults
	}

	@After
	public void stop() {
		Settings.gameMode = 0;
		if (!run.get().isDestroyed()) run.pause().stop().destroy(); // the game frees its stage data as the process would
		server.stop(0);
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	private static Object field(Object of, String name) throws Exception {
		Field f = of.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(of);
	}

	/** Steps frames until the condition holds (at most 60 s of game time). */
	private static void until(BooleanSupplier condition) {
		for (int i = 0; i < 1800 && !condition.getAsBoolean(); i++) GameRun.frames(33);
		assertTrue(condition.getAsBoolean());
	}

	private static Object screen() {
		try {
			return GameRun.screen();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Launches PlayGame and taps past the logo to the main menu. */
	private void mainMenu() {
		run = Robolectric.buildActivity(PlayGame.class).setup();
		game = run.get();
		GameRun.tap(game, 240, 400);
		GameRun.frames(300);
	}

	/** A main menu item (Continue 555, Start 465), then the game screen it leads to. */
	private GameScreen play(float y) {
		GameRun.tap(game, 240, y);
		until(() -> screen() instanceof GameScreen);
		return (GameScreen) screen();
	}

	/** Plays on with no input until the boss falls and the tally has shown its Continue button. */
	private int[] tally(GameScreen g) throws Exception {
		until(() -> g.state == g.stateRank);
		Stage stage = (Stage) field(g.deathScreen, "stage");
		until(() -> stage.findActor("btnContinue") != null);
		int[] shown = new int[4];
		String[] names = {"numFontRank", "numFontPercent", "numFontSecond", "numFontScore"};
		for (int i = 0; i < 4; i++) shown[i] = (int) field(stage.findActor(names[i]), "value");
		return shown;
	}

	@Test
	public void theBossFallsToTheTallyWhoseContinueGoesOnToTheNextStageAndAfterTheLastToTheEnding() throws Exception {
		mainMenu();
		GameScreen first = play(465);
		int[] shown = tally(first);
		// stage 1, all 5 enemies destroyed, the boss down in 2 s, the score
		assertEquals(1, shown[0]);
		assertEquals(100, shown[1]);
		assertEquals(2, shown[2]);
		assertEquals(first.score, shown[3]);
		assertTrue(first.score > 0);

		GameRun.tap(game, 240, 80); // Continue
		until(() -> screen() instanceof GameScreen && screen() != first);
		GameScreen second = (GameScreen) screen();
		assertEquals(2, GameConfig.langIndex);
		assertEquals(2, prefs(".rank").getInt("rank", 0));
		shown = tally(second);
		assertEquals(2, shown[0]);
		assertEquals(80, shown[1]); // 4 of stage 2's 5 enemies

		GameRun.tap(game, 240, 80);
		until(() -> screen() instanceof EndingScreen);
		until(() -> screen() instanceof MainMenu);
		Object menu = screen();
		GameRun.frames(1000);
		assertSame(menu, screen()); // one return, not one per frame of the ending's last step
	}

	@Test
	public void theReachedStageIsSavedAndAfterARelaunchContinueStartsIt() throws Exception {
		mainMenu();
		GameRun.tap(game, 240, 555); // Continue, grey with no save, does nothing
		GameRun.frames(450);
		assertTrue(screen() instanceof MainMenu);
		tally(play(465));
		GameRun.tap(game, 240, 80); // the tally's Continue saves stage 2
		until(() -> screen() instanceof GameScreen && GameConfig.langIndex == 2);
		assertEquals(2, prefs(".rank").getInt("rank", 0));

		run.pause().stop().destroy();
		GameConfig.langIndex = 1; // a new process
		mainMenu();
		assertEquals(1f, ((MainMenu) screen()).stage.findActor("btn1").color.r, 0f); // Continue is live
		GameScreen g = play(555);
		assertEquals(2, GameConfig.langIndex);
		assertEquals(g.stateGame, g.state);
	}

	/** Settings.gameMode stays 0 in the code, which never leads to the prompt; mode 1 shows it is in force. */
	@Test
	public void theFeePromptStopsStageTwoUnpaidItsOkAndBackDoNothingAndCancelRestartsTheStage() throws Exception {
		Settings.gameMode = 1;
		prefs(".rank").edit().putInt("rank", 2).commit();
		mainMenu();
		GameScreen g = play(555);
		until(() -> g.state == g.stateTip);
		int frame = g.frameCount;
		assertEquals(101, frame); // opened at frame 100, whose count still runs on
		GameRun.tap(game, 90, 50); // OK
		GameRun.key(game, KeyEvent.KEYCODE_BACK); // the page has the input; the game's back handling is not reached
		GameRun.frames(1000);
		assertSame(g, screen());
		assertEquals(g.stateTip, g.state);
		assertEquals(frame, g.frameCount);
		assertFalse(game.isFinishing());

		GameRun.tap(game, 390, 50); // Cancel: stage 2 anew, and the prompt again at its frame 100
		until(() -> screen() instanceof GameScreen && screen() != g);
		GameScreen again = (GameScreen) screen();
		assertNotSame(g, again);
		assertEquals(2, GameConfig.langIndex);
		until(() -> again.state == again.stateTip);
		assertFalse(Settings.activated || prefs(".act").getBoolean("activation", false));
	}
}
