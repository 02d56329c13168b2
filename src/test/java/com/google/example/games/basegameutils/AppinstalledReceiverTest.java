/*
 * Sends the appinstalled broadcast to the app's own package and checks two results. When the
 * target package is the app's own, a flag is saved in preferences. When the target is another
 * package, a broadcast marked as coming from this app is sent on, and only once even though the
 * same target is sent twice.
 */
package com.google.example.games.basegameutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Application;
import android.content.Intent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppinstalledReceiverTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void recordsItsOwnInstallAndRelaysAnotherTargetOnce() {
		String self = app.getPackageName();
		broadcast(self);
		assertTrue(app.getSharedPreferences("mysdk_recored", 0).getBoolean("receive_notify", false));

		broadcast("com.example.target");
		// The second, identical broadcast must not add a second relay.
		broadcast("com.example.target");
		List<Intent> relays = new ArrayList<>();
		// Relays are the recorded broadcasts whose from_package is this app; the test's own
		// broadcasts name a different source.
		for (Intent intent : shadowOf(app).getBroadcastIntents())
			if (self.equals(intent.getStringExtra("from_package")))
				relays.add(intent);
		assertEquals(1, relays.size());
		assertEquals("com.example.target", relays.get(0).getStringExtra("target_package"));
	}

	private void broadcast(String target) {
		app.sendBroadcast(new Intent("com.hp.airplane.game.appinstalled").setPackage(app.getPackageName())
				.putExtra("from_package", "com.example.source").putExtra("target_package", target));
		// Idling the main looper delivers the broadcast to the receiver before anything is
		// checked.
		shadowMainLooper().idle();
	}
}
