/*
 * Launches the game, saves it, and sets the game's preferences so that a reminder prompt is two
 * days overdue. Among the services the launch started, the test finds NotificationService and runs
 * it. The service posts notification 1 from its own thread, so the test polls for it, and the
 * notification's content intent has to open PlayGame.
 */
package com.google.example.games.basegameutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import com.bratetra.hp.airplane.SaveData;
import com.bratetra.hp.airplane.android.GameRun;
import com.bratetra.hp.airplane.android.PlayGame;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
	@Rule
	public final GameRun.AdServerRule server = new GameRun.AdServerRule();
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void theServiceTheGameStartsPostsTheReminderWhenAPromptIsDueAfterAGameSave() throws Exception {
		GameRun.launch();
		SaveData.save(); // clears the game's own file
		// prompt_time is set 2 * 24 * 3600 * 1000 ms earlier, which is 172,800,000 ms, and the
		// final L makes the product a long.
		app.getSharedPreferences(PlayGame.prefsName, 0).edit()
				.putLong("prompt_time", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L).putInt("prompt_day", 0).commit();
		Intent started;
		// Skips the other started services until the notification service turns up; when the list
		// runs out the result is null and the next assert fails.
		do started = shadowOf(app).getNextStartedService();
		while (started != null && !started.getComponent().getClassName().equals(NotificationService.class.getName()));
		assertNotNull(started);
		// Builds the service from the intent the game started it with.
		Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1); // its timer ticks at once on its own thread
		ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE));
		// Polls up to 25 times at 20 ms each, about half a second, because the notification is
		// posted from another thread.
		for (int i = 0; i < 25 && notifications.getNotification(1) == null; i++) Thread.sleep(20);
		Notification posted = notifications.getNotification(1);
		assertEquals(PlayGame.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
