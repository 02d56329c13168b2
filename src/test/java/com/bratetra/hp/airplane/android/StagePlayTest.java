package com.bratetra.hp.airplane.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.bratetra.hp.airplane.GameConfig;
import com.bratetra.hp.airplane.GameScreen;
import com.bratetra.hp.airplane.LoadingCardScreen;
import com.bratetra.hp.airplane.SaveData;
import com.bratetra.hp.airplane.Settings;
import com.bratetra.hp.airplane.data.DataStore;
import com.bratetra.hp.airplane.entity.Enemy;
import com.bratetra.hp.airplane.entity.Missile;
import com.bratetra.hp.airplane.entity.WanderingEnemy;
import com.bratetra.hp.airplane.menu.MainMenu;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Stage 1 from the main menu's Start: play, skills and game over, through PlayGame. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bratetra.hp.airplane")
public class StagePlayTest {
	@Rule
	public final GameRun.AdServerRule server = new GameRun.AdServerRule();
	/**
	 * Settings.lives is static and tests change it, so its value at construction is put back in
	 * stop().
	 */
	private final int lives = Settings.lives;
	private ActivityController<PlayGame> run;
	private PlayGame game;

	@Before
	public void clearStageData() {
		DataStore.clear(); // a new process holds no stage data; a test that leaves a stage loaded keeps it in this one
	}

	@After
	public void stop() {
		// run is null when a test fails before play() builds the activity.
		if (run != null) run.pause().stop().destroy();
		Settings.lives = lives;
	}

	/** Launches PlayGame, taps past the logo, taps the main menu's Start and returns the stage once the plane is under control. */
	private GameScreen play() {
		run = GameRun.mainMenu();
		game = run.get();
		GameRun.tap(game, 240, 465);
		// The limits here are in frames; the loading card shows within 30.
		GameRun.until(() -> GameRun.screen() instanceof LoadingCardScreen, 30);
		assertNotNull(((LoadingCardScreen) GameRun.screen()).stage.findActor("labelLoading")); // the loading card
		GameRun.until(() -> GameRun.screen() instanceof GameScreen, 5);
		GameScreen g = (GameScreen) GameRun.screen();
		// Small y is the bottom, where the plane starts its fly-in.
		assertTrue(g.player.y < 100); // flies in from the bottom
		GameRun.until(() -> g.player.inPlay, 20);
		assertTrue(g.player.y >= 200);
		return g;
	}

	private static boolean enemyShot() {
		// An enemy shot here is a visible missile of mode 1.
		for (Actor a : GameConfig.bulletGroup.getActors()) if (((Missile) a).mode == 1 && ((Missile) a).isVisible()) return true;
		return false;
	}

	/** The live enemies of the groups the player's shots and bombs reach. */
	private static Map<Enemy, Integer> enemies() {
		Map<Enemy, Integer> health = new HashMap<>();
		// The plain, upper and lower enemy groups together; finished enemies are left out because
		// they are still visible while they go.
		for (Group group : new Group[] {GameConfig.enemyGroup, GameConfig.upperEnemies, GameConfig.lowerEnemies})
			for (Actor a : group.getActors()) if (((Enemy) a).isVisible() && !((Enemy) a).finished) health.put((Enemy) a, ((Enemy) a).health);
		return health;
	}

	private static List<WanderingEnemy> items(int state) {
		List<WanderingEnemy> items = new ArrayList<>();
		// Item state 4 is the score item flying to the plane, as the stage test uses it.
		for (Actor a : GameConfig.itemGroup.getActors()) if (((WanderingEnemy) a).state == state && ((WanderingEnemy) a).isVisible()) items.add((WanderingEnemy) a);
		return items;
	}

	/** A touch held two frames on a HUD button, as a finger does (a tap would also steer the plane there). */
	private void press(float x, float y) {
		// The same start and end point over one step is a press with no movement, so the plane
		// stays parked.
		GameRun.drag(game, x, y, x, y, 1);
	}

	/** Keeps the plane at the left edge, clear of the boss's column, each time it comes back into play, until the game-over menu. */
	private void parkUntilGameOver(GameScreen g) {
		// At most 1200 rounds, each a tap or 33 ms, so a game that never ends fails the test.
		for (int i = 0; g.state != g.stateResult; i++) {
			assertTrue(i < 1200);
			// The tap at x 2 pulls the plane to the left edge again after each fly-in.
			if (g.player.inPlay && g.player.x > 10) GameRun.tap(game, 2, 300);
			else GameRun.frames(33);
		}
	}

	@Test
	public void startShowsTheLoadingCardThenStageOnePlays() throws Exception {
		GameScreen g = play();
		float x = g.player.x, y = g.player.y;
		// The drag moves 60 in each axis, and the plane must follow by more than 20 in both.
		GameRun.drag(game, 240, 300, 300, 240, 4);
		assertTrue(g.player.x > x + 20 && g.player.y < y - 20);

		GameRun.until(() -> !enemies().isEmpty(), 30);
		GameRun.until(() -> g.killCount > 0, 60);
		assertTrue(g.score > 0);
		assertEquals(g.score, GameRun.digits(g.stage, "numFontScore"));
		GameRun.until(() -> items(4).size() > 0, 60); // a score item, dropped by a kill, flies to the plane
		WanderingEnemy item = items(4).get(0);
		int kills = 0, score = 0;
		// kills and score are kept from the frame before the item vanishes, so any kill in that
		// frame shows up as a different count.
		for (int i = 0; item.isVisible(); i++) { // frame by frame, to tell the item's points from a kill's
			assertTrue(i < 60);
			kills = g.killCount;
			score = g.score;
			GameRun.frames(33);
		}
		assertEquals(kills, g.killCount);
		// A score item is worth 50 points.
		assertEquals(score + 50, g.score);
		GameRun.until(StagePlayTest::enemyShot, 100);
	}

	@Test
	public void aDoubleTapAndTheHudButtonsSpendTheSavedStock() throws Exception {
		SharedPreferences props = GameRun.prefs(".props");
		// The keys are written as the game reads them, "shiledNum" included.
		props.edit().putInt("bombNum", 2).putInt("bombScoreNum", 1).putInt("bombTimeNum", 1).putInt("shiledNum", 1).commit();
		GameScreen g = play();
		assertEquals(2, GameRun.digits(g.stage, "numBombNum"));
		assertEquals(1, GameRun.digits(g.stage, "numScoreBombNum"));
		assertEquals(1, GameRun.digits(g.stage, "numTimeBombNum"));
		assertEquals(1, GameRun.digits(g.stage, "numShieldNum"));
		GameRun.tap(game, 2, 300); // parks the plane at the left edge, so the boss lives on
		// 330 ms between uses, so one press is not taken as part of the last.
		GameRun.frames(330);
		GameRun.until(StagePlayTest::enemyShot, 100);

		GameRun.tap(game, 2, 300);
		Map<Enemy, Integer> before = enemies();
		assertTrue(before.size() > 0);
		// Two taps within 300 ms set off a bomb: every bullet is cleared and each live enemy loses
		// at least 200 health.
		GameRun.tap(game, 2, 300); // the second tap within 300 ms
		assertEquals(0, GameConfig.bulletGroup.getActors().size());
		for (Map.Entry<Enemy, Integer> e : before.entrySet()) assertTrue(e.getKey().health <= e.getValue() - 200);
		assertEquals(1, GameRun.digits(g.stage, "numBombNum"));

		GameRun.frames(330);
		// HUD buttons: bomb and absorb on the left, time warp and shield on the right, 64 and 164
		// from the top.
		press(46, 64); // bomb
		assertEquals(0, GameRun.digits(g.stage, "numBombNum"));
		GameRun.frames(330);
		GameRun.until(StagePlayTest::enemyShot, 100);
		int scoreItems = items(4).size();
		press(46, 164); // absorb: enemy bullets turn into score items
		assertTrue(items(4).size() > scoreItems);
		assertEquals(0, GameRun.digits(g.stage, "numScoreBombNum"));
		GameRun.frames(330);
		press(436, 64); // time warp
		assertTrue(g.timeWarping);
		assertEquals(0, GameRun.digits(g.stage, "numTimeBombNum"));
		GameRun.until(() -> !g.player.shieldOn, 300); // the shield of the fly-in lapses
		press(436, 164); // shield
		assertTrue(g.player.shieldOn);
		assertEquals(0, GameRun.digits(g.stage, "numShieldNum"));
		assertEquals(0, SaveData.bombNum + SaveData.bombScoreNum + SaveData.bombTimeNum + SaveData.shieldNum);
		// The spent stock is saved back, and the game also writes coinNum when it saves.
		assertEquals(Map.of("coinNum", 0, "bombNum", 0, "bombScoreNum", 0, "bombTimeNum", 0, "shiledNum", 0), props.getAll());
	}

	@Test
	public void enemyFireEndsTheLivesThenRetryAndQuitWork() throws Exception {
		Settings.lives = 2; // fewer lives, for each lasts over 200 frames (the shield of its fly-in)
		GameScreen g = play();
		GameRun.tap(game, 2, 300);
		// Waits for the first hit; the parked plane stays in the enemies' line of fire.
		GameRun.until(() -> g.player.health < GameConfig.maxHealth, 400);
		// A hit takes health first, so no life is lost yet.
		assertEquals(2, g.player.lives, 0);
		GameRun.until(() -> g.player.lives < 2, 200);
		assertTrue(g.player.isVisible() && !g.player.inPlay); // a life left: the plane flies in again
		parkUntilGameOver(g);
		assertEquals(0, g.player.lives, 0);
		assertNotNull(g.resultScreen);
		assertEquals("data/audio/music/gameover.ogg", GameRun.music());

		// Retry reads Settings.lives again, so the new run has a single life.
		Settings.lives = 1;
		GameRun.tap(game, 240, 505); // Retry
		GameRun.until(() -> GameRun.screen() instanceof GameScreen && GameRun.screen() != g, 30);
		GameScreen again = (GameScreen) GameRun.screen();
		assertEquals(again.stateGame, again.state);
		assertEquals(0, again.score);
		assertEquals(1, again.player.lives, 0);
		GameRun.until(() -> again.player.inPlay, 30);
		GameRun.until(() -> !enemies().isEmpty(), 30); // the script runs again

		parkUntilGameOver(again);
		GameRun.tap(game, 240, 370); // Quit
		// Quit on the game-over menu asks for confirmation before it leaves.
		assertEquals(again.resultScreen.confirmState, again.resultScreen.state);
		GameRun.tap(game, 80, 40); // OK
		GameRun.frames(300);
		assertEquals(MainMenu.class, GameRun.screen().getClass());
	}
}
