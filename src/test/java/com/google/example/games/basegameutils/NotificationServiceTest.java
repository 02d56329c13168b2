package com.google.example.games.basegameutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import com.bratetra.hp.airplane.android.PlayGame;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager manager = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
	private final ShadowNotificationManager notifications = shadowOf(manager);

	@Test
	public void aDuePromptDayPostsANotificationOpeningTheGameOnlyWhileTheLockIsSet() throws Exception {
		Notification posted = startWithLock(true);
		assertEquals(PlayGame.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
		manager.cancelAll();
		assertNull(startWithLock(false));
	}

	/** Prompts last shown two days ago; the service's timer ticks at once on its own thread. */
	private Notification startWithLock(boolean lock) throws InterruptedException {
		app.getSharedPreferences(PlayGame.prefsName, 0).edit().putBoolean("lock_hp_prompt", lock)
				.putLong("prompt_time", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L).putInt("prompt_day", 0).commit();
		Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
		for (int i = 0; i < 25 && notifications.getNotification(1) == null; i++) Thread.sleep(20);
		return notifications.getNotification(1);
	}
}
