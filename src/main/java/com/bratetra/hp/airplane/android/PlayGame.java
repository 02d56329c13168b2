package com.bratetra.hp.airplane.android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.bratetra.hp.airplane.MainGame;
import com.google.example.games.basegameutils.NotificationService;
import com.ralrivel.commsdk.service.DownloadService;
import com.ralrivel.commsdk.ui.AdDialog;
import com.ralrivel.commsdk.ui.ExitAdDialog;
import com.ralrivel.commsdk.ui.PushManager;
import com.ralrivel.commsdk.ui.WallpaperBanner;

/**
 * The game's activity (started by CommonStartActivity through RU_MAIN): runs MainGame in the
 * engine's view and answers the game's host calls with the ad SDK's dialogs and banner.
 */
public class PlayGame extends AndroidApplication implements AdCallback {
	/** The reminder's own preferences file, where NotificationService keeps its prompt keys: AdHelper's files are cleared on each save. */
	public static String prefsName = "prompt";
	/** Holds the banner over the game view. */
	private RelativeLayout adLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initialize sets the game view first, and addContentView then lays adLayout over it, so
		// the banner sits above the game.
		initialize(new MainGame(this), false);
		adLayout = new RelativeLayout(this);
		addContentView(adLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		PushManager.getInstance(this).start();
		// commit writes synchronously, so the flag is stored before NotificationService is started
		// below.
		getSharedPreferences(prefsName, 0).edit().putBoolean("lock_hp_prompt", true).commit();
		if (!NotificationService.running) startService(new Intent(this, NotificationService.class));
	}

	/** Each banner built shows the next promotion. */
	public void setAdVisible(final boolean visible) {
		// Host calls come from the game thread, and Android views may only be changed on the UI
		// thread.
		runOnUiThread(new Runnable() {
			public void run() {
				// The layout is cleared every time, so hiding removes the banner and showing
				// replaces it instead of stacking a second one.
				adLayout.removeAllViews();
				if (visible) adLayout.addView(new WallpaperBanner(PlayGame.this).getRootView());
			}
		});
	}

	public void showInterstitial() {
		runOnUiThread(new Runnable() {
			public void run() {
				new AdDialog(PlayGame.this).show();
			}
		});
	}

	/** Nothing visible: LoadingCardScreen draws the loading card itself and no host view serves it. */
	public void setLoading(boolean loading) {
	}

	/** Nothing visible: no class of the project grants coins. */
	public void requestFreeCoins() {
	}

	public void vibrate(int milliseconds) {
		((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(milliseconds);
	}

	public void openUrl(String url) {
		DownloadService.openUrl(this, url);
	}

	public void exitApp() {
		runOnUiThread(new Runnable() {
			public void run() {
				ExitAdDialog dialog = new ExitAdDialog(PlayGame.this);
				dialog.setExitListener(new ExitAdDialog.ExitListener() {
					public void onExit() {
						// The activity ends only through the dialog's exit listener.
						finish();
					}
				});
				dialog.show();
			}
		});
	}
}
