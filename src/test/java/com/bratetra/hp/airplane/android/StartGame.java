package com.bratetra.hp.airplane.android;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * README "Start", not a test (its name is outside surefire's defaults): launches the app as Android
 * does with the ad server stand-in running, runs -Dseconds (8) of frames and prints each screen the
 * game shows. Run: mvn -B -ntp -q test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Rule
	public final GameRun.AdServerRule server = new GameRun.AdServerRule();

	@Test
	public void start() throws Exception {
		System.out.println("CommonStartActivity");
		PlayGame game = GameRun.launch();
		System.out.println(game.getClass().getSimpleName());
		Object shown = null;
		// One sample every 100 ms of game time; the default 8 s gives 80 samples.
		for (int t = 0; t < Integer.getInteger("seconds", 8) * 1000; t += 100, GameRun.frames(100)) {
			// A screen is printed only when it changes, with the time it first showed.
			if (GameRun.screen() != shown) System.out.printf("%5.1f s  %s%n", t / 1000f, (shown = GameRun.screen()).getClass().getSimpleName());
		}
	}
}
