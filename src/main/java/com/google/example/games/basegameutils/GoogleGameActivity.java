/*
 * Game activity that shows a toast when a dialog is dismissed and takes no action when sign-in
 * succeeds.
 */
package com.google.example.games.basegameutils;

import android.widget.Toast;

public class GoogleGameActivity extends BaseGameActivity
{
	private final int stateMax = 3;
	private final int stateConnected = 2;
	private int stateCurrent = 0;
	private final int stateIdle = 1;
	private long lastUpdateTime = 0;

	@Override
	public final void onDialogDismissed()
	{
		Toast.makeText(this, "Can not connected service", 1000).show();
	}

	@Override
	public final void onSignInSucceeded()
	{
	}

}
