package com.bratetra.hp.airplane.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.bratetra.hp.airplane.GameConfig;
import com.bratetra.hp.airplane.GameScreen;
import com.bratetra.hp.airplane.Settings;
import com.bratetra.hp.airplane.menu.MainMenu;
import com.bratetra.hp.airplane.result.EndingScreen;
import com.bratetra.hp.airplane.result.RankScreen;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Stage clear, the tally, the next stage, the ending, the saved stage and the fee prompt, through PlayGame. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bratetra.hp.airplane")
public class StageEndTest {
	@Rule
	public final GameRun.AdServerRule server = new GameRun.AdServerRule();
	private ActivityController<PlayGame> run;
	private PlayGame game;
	/** The frames of 60 s of game time, the most GameRun.until waits here. */
	private static final int MINUTE = 1800;

	@Before
	public void start() {
		// GameConfig.langIndex holds the stage number here, and a static field keeps the last
		// test's stage otherwise.
		GameConfig.langIndex = 1; // a new process starts with the defaults
	}

	@After
	public void stop() {
		// The fee test sets mode 1, and Settings.gameMode is static.
		Settings.gameMode = 0;
		// A test may already have destroyed the activity for a relaunch.
		if (!run.get().isDestroyed()) run.pause().stop().destroy(); // the game frees its stage data as the process would
	}

	/** A main menu item (Continue 555, Start 465), then the game screen it leads to. */
	private GameScreen play(float y) {
		GameRun.tap(game, 240, y);
		// The tap goes through a loading screen first, so the game screen comes some frames later.
		GameRun.until(() -> GameRun.screen() instanceof GameScreen, MINUTE);
		return (GameScreen) GameRun.screen();
	}

	/** Plays on with no input until the boss falls and the tally has shown its Continue button. */
	private int[] tally(GameScreen g) throws Exception {
		GameRun.until(() -> g.state == g.stateRank, MINUTE);
		// The tally's stage is private to RankScreen, so it is read by reflection.
		Stage stage = (Stage) GameRun.field(RankScreen.class, g.rankScreen, "stage");
		// btnContinue is added last, so once it exists the numbers have stopped counting.
		GameRun.until(() -> stage.findActor("btnContinue") != null, MINUTE);
		int[] shown = new int[4];
		String[] names = {"numFontRank", "numFontPercent", "numFontSecond", "numFontScore"};
		// The shown values are read in the order rank, percent, seconds and score.
		for (int i = 0; i < 4; i++) shown[i] = GameRun.digits(stage, names[i]);
		return shown;
	}

	@Test
	public void theBossFallsToTheTallyWhoseContinueGoesOnToTheNextStageAndAfterTheLastToTheEnding() throws Exception {
		run = GameRun.mainMenu();
		game = run.get();
		GameScreen first = play(465);
		int[] shown = tally(first);
		// stage 1, all 5 enemies destroyed, the boss down in 2 s, the score
		assertEquals(1, shown[0]);
		assertEquals(100, shown[1]);
		assertEquals(2, shown[2]);
		// The tally shows the game screen's own score, not one of its own.
		assertEquals(first.score, shown[3]);
		assertTrue(first.score > 0);

		GameRun.tap(game, 240, 80); // Continue
		// A new GameScreen object marks the next stage; the old one would already match the
		// instanceof check.
		GameRun.until(() -> GameRun.screen() instanceof GameScreen && GameRun.screen() != first, MINUTE);
		GameScreen second = (GameScreen) GameRun.screen();
		assertEquals(2, GameConfig.langIndex);
		// The tally's Continue saves the next stage number under "rank".
		assertEquals(2, GameRun.prefs(".rank").getInt("rank", 0));
		shown = tally(second);
		assertEquals(2, shown[0]);
		assertEquals(80, shown[1]); // 4 of stage 2's 5 enemies

		// Stage 2 is the last, so its Continue leads to the ending, not a third stage.
		GameRun.tap(game, 240, 80);
		GameRun.until(() -> GameRun.screen() instanceof EndingScreen, MINUTE);
		EndingScreen ending = (EndingScreen) GameRun.screen();
		GameRun.until(() -> GameRun.screen() instanceof MainMenu, MINUTE);
		Object menu = GameRun.screen();
		// 1000 ms more: a repeated return would replace the menu.
		GameRun.frames(1000);
		assertSame(menu, GameRun.screen()); // one return, not one per frame of the ending's last step
		assertEquals(0, ((List<?>) GameRun.field(Actor.class, ending.stage.getRoot(), "actions")).size()); // no further fade to a menu left started
	}

	@Test
	public void afterARelaunchContinueStartsTheSavedStage() throws Exception {
		run = GameRun.mainMenu();
		game = run.get();
		GameRun.go(game, 240, 555); // Continue, grey with no save, does nothing
		assertTrue(GameRun.screen() instanceof MainMenu);

		// The save is written while no game is running, as between two launches.
		run.pause().stop().destroy();
		GameRun.prefs(".rank").edit().putInt("rank", 2).commit(); // as the tally's Continue saves it
		run = GameRun.mainMenu();
		game = run.get();
		// A red channel of 1 marks Continue as live; with no save it is greyed.
		assertEquals(1f, ((MainMenu) GameRun.screen()).stage.findActor("btn1").color.r, 0f); // Continue is live
		GameScreen g = play(555);
		assertEquals(2, GameConfig.langIndex);
		// The saved stage starts straight in play, with no tally in between.
		assertEquals(g.stateGame, g.state);
	}

	/** Settings.gameMode stays 0 in the code, which never leads to the prompt; mode 1 shows it is in force. */
	@Test
	public void theFeePromptStopsStageTwoUnpaidItsOkAndBackDoNothingAndCancelRestartsTheStage() throws Exception {
		Settings.gameMode = 1;
		GameRun.prefs(".rank").edit().putInt("rank", 2).commit();
		run = GameRun.mainMenu();
		game = run.get();
		GameScreen g = play(555);
		GameRun.until(() -> g.state == g.stateTip, MINUTE);
		int frame = g.frameCount;
		assertEquals(101, frame); // opened at frame 100, whose count still runs on
		GameRun.tap(game, 90, 50); // OK
		GameRun.key(game, KeyEvent.KEYCODE_BACK); // the page has the input; the game's back handling is not reached
		GameRun.frames(1000);
		assertSame(g, GameRun.screen());
		assertEquals(g.stateTip, g.state);
		// The frame count stays fixed while the prompt shows, so the stage does not run on under
		// it.
		assertEquals(frame, g.frameCount);
		assertFalse(game.isFinishing());

		GameRun.tap(game, 390, 50); // Cancel: stage 2 anew, and the prompt again at its frame 100
		GameRun.until(() -> GameRun.screen() instanceof GameScreen && GameRun.screen() != g, MINUTE);
		GameScreen again = (GameScreen) GameRun.screen();
		assertNotSame(g, again);
		assertEquals(2, GameConfig.langIndex);
		GameRun.until(() -> again.state == again.stateTip, MINUTE);
		// Neither the in-memory flag nor the saved one is set by the prompt.
		assertFalse(Settings.activated || GameRun.prefs(".act").getBoolean("activation", false));
	}
}
