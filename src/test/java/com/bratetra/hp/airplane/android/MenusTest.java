/*
 * Robolectric tests that start PlayGame at the main menu and tap points of the 480x800 stage. Each
 * test then checks the screen class, GameScreen state and frame counts, the .config and .props
 * preferences, and how many AdDialog interstitials were shown. With instrumentedPackages set, the
 * game's clock follows the looper's clock, so the fixed waits of GameRun.frames line up with the
 * game's fades and timers.
 */
package com.bratetra.hp.airplane.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import com.bratetra.hp.airplane.BaseScreen;
import com.bratetra.hp.airplane.GameScreen;
import com.bratetra.hp.airplane.SaveData;
import com.bratetra.hp.airplane.Settings;
import com.bratetra.hp.airplane.audio.AudioHelper;
import com.bratetra.hp.airplane.menu.MainMenu;
import com.bratetra.hp.airplane.menu.OptionsScreen;
import com.bratetra.hp.airplane.result.StoreScreen;
import com.ralrivel.commsdk.ui.AdDialog;
import java.util.Map;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Options, help, the pause menu, the store and the control types, through PlayGame. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bratetra.hp.airplane")
public class MenusTest {
	@Rule
	public final GameRun.AdServerRule server = new GameRun.AdServerRule();

	/** From the main menu's Start to the plane under control. */
	private static GameScreen play(PlayGame game) {
		// go waits out the fades after Start, and the further 600 ms lets the game reach the point
		// where the plane is under control.
		GameRun.go(game, 240, 465);
		GameRun.frames(600);
		return (GameScreen) GameRun.screen();
	}

	/** The interstitials shown so far. */
	private static long ads() {
		// Counts every AdDialog shown so far in the run, so tests compare a count taken before
		// with one taken after.
		return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AdDialog).count();
	}

	@Test
	public void optionsChangeTheSavedSettingsAndTheNextLaunchLoadsThem() throws Exception {
		ActivityController<PlayGame> run = GameRun.mainMenu();
		PlayGame game = run.get();
		GameRun.go(game, 240, 375); // Option
		assertEquals(OptionsScreen.class, GameRun.screen().getClass());
		// The tap lands half way along the slider and sets volume 0.5.
		GameRun.go(game, 220, 610); // the volume slider, half way along
		GameRun.go(game, 400, 460); // tilt
		GameRun.go(game, 400, 320); // vibrate off
		GameRun.go(game, 400, 185); // particle off
		assertEquals(0.5f, AudioHelper.volume, 1e-6f);
		assertEquals(1, Settings.controlType);
		assertFalse(Settings.vibrateEnabled || Settings.particleEnabled);
		GameRun.go(game, 240, 50); // Cancel
		assertEquals(MainMenu.class, GameRun.screen().getClass());
		// After Cancel, .config holds exactly these four keys.
		assertEquals(Map.of("volume", 0.5f, "control", 1, "vibrate", false, "Particle", false), GameRun.prefs(".config").getAll());
		GameRun.go(game, 240, 375);
		// Back leaves the options screen just as Cancel does.
		GameRun.key(game, KeyEvent.KEYCODE_BACK);
		GameRun.frames(450);
		assertEquals(MainMenu.class, GameRun.screen().getClass());

		run.pause().stop().destroy();
		// Static fields outlive the activity in this JVM, so they are reset to the defaults; only
		// the saved prefs can then bring the choices back.
		AudioHelper.volume = 1; // a new process starts with the defaults
		Settings.controlType = 0;
		Settings.vibrateEnabled = Settings.particleEnabled = true;
		GameRun.mainMenu();
		assertEquals(0.5f, AudioHelper.volume, 1e-6f);
		Object music = GameRun.field(AudioHelper.class, null, "music"); // the title music, loaded before the config
		// The title music is loaded before the config is read, so it gets 0.5 only because
		// AudioHelper.setVolume also sets the music that is already loaded.
		assertEquals(0.5f, (float) GameRun.field(music.getClass(), music, "volume"), 1e-6f);
		assertEquals(1, Settings.controlType);
		assertFalse(Settings.vibrateEnabled || Settings.particleEnabled);
	}

	@Test
	public void helpTurnsItsPageThenReturnsAndBackReturnsToo() throws Exception {
		PlayGame game = GameRun.mainMenu().get();
		long ads = ads();
		GameRun.go(game, 240, 285); // Help
		BaseScreen help = (BaseScreen) GameRun.screen();
		// The page on show is the first actor on the help stage.
		assertSame(GameRun.field(help.getClass(), help, "page1"), help.stage.getActors().get(0));
		GameRun.go(game, 240, 50); // Continue
		assertSame(GameRun.field(help.getClass(), help, "page2"), help.stage.getActors().get(0));
		GameRun.go(game, 240, 50);
		assertEquals(MainMenu.class, GameRun.screen().getClass());
		for (int i = 0; i < 3; i++) { // four openings in all: one interstitial at the ad interval (Settings.adInterval 4)
			GameRun.go(game, 240, 285);
			GameRun.key(game, KeyEvent.KEYCODE_BACK);
			GameRun.frames(450);
			assertEquals(MainMenu.class, GameRun.screen().getClass());
		}
		assertEquals(ads + 1, ads());
	}

	@Test
	public void pauseStopsTheGameAndItsMenusWork() throws Exception {
		PlayGame game = GameRun.mainMenu().get();
		GameScreen g = play(game);
		GameRun.tap(game, 432, 762); // the HUD's pause button
		// The frame count taken after the pause must not change over 300 ms if the game has
		// stopped.
		int frame = g.frameCount;
		GameRun.frames(300);
		assertEquals(g.stateSetup, g.state);
		assertEquals(frame, g.frameCount);
		GameRun.tap(game, 240, 595); // Resume
		GameRun.frames(300);
		assertEquals(g.stateGame, g.state);
		assertTrue(g.frameCount > frame);
		// Back pausing the game again shows that input went back to the game after Resume.
		GameRun.key(game, KeyEvent.KEYCODE_BACK); // the game has the input again
		frame = g.frameCount;
		GameRun.frames(300);
		assertEquals(g.stateSetup, g.state);
		assertEquals(frame, g.frameCount);

		GameRun.tap(game, 240, 435); // Option
		assertEquals(g.pauseMenu.stateOptions, g.pauseMenu.state);
		GameRun.tap(game, 400, 320); // vibrate off
		GameRun.tap(game, 240, 50); // Cancel
		// Like the main options, the pause menu's options save on Cancel.
		assertFalse(GameRun.prefs(".config").getBoolean("vibrate", true));
		GameRun.tap(game, 240, 335); // Help
		GameRun.tap(game, 240, 50); // Continue to page 2
		assertEquals(g.pauseMenu.stateHelp, g.pauseMenu.state);
		GameRun.tap(game, 240, 50);
		assertEquals(g.pauseMenu.stateMain, g.pauseMenu.state);
		long ads = ads();
		for (int i = 0; i < 4; i++) { // one interstitial in any four openings (Settings.adInterval 4)
			GameRun.tap(game, 240, 435);
			GameRun.tap(game, 240, 50);
		}
		assertEquals(ads + 1, ads());
		for (int i = 0; i < 4; i++) {
			GameRun.tap(game, 240, 335);
			GameRun.tap(game, 240, 50);
			GameRun.tap(game, 240, 50);
		}
		// Four help openings add one more interstitial to the one from the four option openings.
		assertEquals(ads + 2, ads());
		GameRun.tap(game, 240, 235); // Quit
		assertEquals(g.pauseMenu.stateQuit, g.pauseMenu.state);
		GameRun.tap(game, 400, 50); // Cancel
		assertEquals(g.pauseMenu.stateMain, g.pauseMenu.state);
		GameRun.tap(game, 240, 235);
		GameRun.tap(game, 80, 50); // OK
		GameRun.frames(300);
		assertEquals(MainMenu.class, GameRun.screen().getClass());
	}

	/** The HUD shows the store in store modes 2 and 3 only; the test sets the mode itself. */
	@Test
	public void theStoreSellsSavedStockForCoinsAndCancelReturnsToTheGame() throws Exception {
		// Settings.gameMode is static and would carry into later tests, so finally puts it back.
		Settings.gameMode = 2;
		try {
			SaveData.coinNum = SaveData.shieldNum = SaveData.bombNum = SaveData.bombScoreNum = SaveData.bombTimeNum = 0;
			// The key is spelled shiledNum, as the game saves and reads it.
			GameRun.prefs(".props").edit().putInt("coinNum", 5).putInt("shiledNum", 1).commit();
			PlayGame game = GameRun.mainMenu().get();
			GameScreen g = play(game);
			assertEquals(5, SaveData.coinNum); // the saved stock reaches the game
			assertEquals(1, SaveData.shieldNum);
			StoreScreen store = g.storeScreen;
			GameRun.tap(game, 334, 736); // the HUD's store button
			int frame = g.frameCount;
			GameRun.frames(100);
			assertEquals(7, g.state);
			assertEquals(frame, g.frameCount);
			GameRun.tap(game, 130, 480); // shield, 2 coins
			assertEquals(store.stageOk, store.state);
			GameRun.tap(game, 120, 310); // OK
			GameRun.tap(game, 350, 480); // bomb, 1 coin
			GameRun.tap(game, 120, 310);
			GameRun.tap(game, 130, 270); // absorb, 1 coin
			GameRun.tap(game, 120, 310);
			// Coins go 5 - 2 - 1 - 1 = 1; shields go 1 + 1 = 2, and bomb and absorb raise bombNum
			// and bombScoreNum to 1.
			Map<String, Integer> saved = Map.of("coinNum", 1, "shiledNum", 2, "bombNum", 1, "bombScoreNum", 1, "bombTimeNum", 0);
			assertEquals(saved, GameRun.prefs(".props").getAll());
			GameRun.tap(game, 130, 480); // shield with 1 coin
			// Shield costs 2 and only 1 coin is left, so the store shows not-enough and neither
			// the prefs nor the counts change.
			assertEquals(store.stageNotEnough, store.state);
			assertEquals(saved, GameRun.prefs(".props").getAll());
			assertEquals(1, SaveData.coinNum);
			assertEquals(2, SaveData.shieldNum);
			GameRun.tap(game, 240, 310); // OK
			GameRun.tap(game, 350, 270); // warp, 1 coin
			GameRun.tap(game, 120, 310);
			// Warp takes the last coin and raises bombTimeNum to 1.
			assertEquals(Map.of("coinNum", 0, "shiledNum", 2, "bombNum", 1, "bombScoreNum", 1, "bombTimeNum", 1), GameRun.prefs(".props").getAll());
			assertEquals(1, SaveData.bombTimeNum);
			GameRun.tap(game, 80, 34); // Free gold: the host gives nothing here
			GameRun.frames(100);
			assertEquals(store.stageMain, store.state);
			// PlayGame.requestFreeCoins does nothing, so the coin count stays at 0.
			assertEquals(0, SaveData.coinNum);

			GameRun.tap(game, 400, 34); // Cancel
			GameRun.frames(300);
			assertEquals(g.stateGame, g.state);
			assertTrue(g.frameCount > frame);
			GameRun.key(game, KeyEvent.KEYCODE_BACK); // the game has the input again
			// Back pauses the game at once, with no frame run in between.
			assertEquals(g.stateSetup, g.state);
		} finally {
			Settings.gameMode = 0;
		}
	}

	@Test
	public void theControlChosenInOptionsSteersThePlane() throws Exception {
		PlayGame game = GameRun.mainMenu().get();
		GameRun.go(game, 240, 375); // Option
		GameRun.go(game, 400, 460); // tilt
		GameRun.go(game, 240, 50);
		GameScreen g = play(game);
		float x = g.player.x, y = g.player.y;
		// With tilt control, an accelerometer reading of (2, -1) should move the plane left by
		// more than 30 and up by more than 15 within 330 ms.
		GameRun.tilt(game, 2, -1);
		GameRun.frames(330);
		assertTrue(g.player.x < x - 30 && g.player.y > y + 15);

		GameRun.tap(game, 432, 762); // pause
		GameRun.tap(game, 240, 435); // Option
		GameRun.tap(game, 200, 460); // touch
		GameRun.tap(game, 240, 50);
		GameRun.tap(game, 240, 595); // Resume
		GameRun.frames(200);
		x = g.player.x;
		y = g.player.y;
		// With touch control, dragging right by 100 and down by 100 on the stage should carry the
		// plane more than 40 each way.
		GameRun.drag(game, 200, 300, 300, 200, 5);
		assertTrue(g.player.x > x + 40 && g.player.y < y - 40);
	}
}
