/*
 * Starts GoogleGameActivity, dismisses the sign-in alert it shows, and checks the toast that
 * follows.
 */
package com.google.example.games.basegameutils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoogleGameActivityTest {

	@Test
	public void dismissingTheSignInDialogShowsTheServiceToast() {
		Robolectric.buildActivity(GoogleGameActivity.class).setup();
		// The latest alert is the one that setup showed, and dismissing it runs its dismiss
		// handling.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		// Idling lets the toast that was posted appear before its text is read.
		shadowMainLooper().idle();
		assertEquals("Can not connected service", ShadowToast.getTextOfLatestToast());
	}
}
