package com.bratetra.hp.airplane.audio.web;

import com.bratetra.hp.airplane.MainGame;

/**
 * Callers use this to reach the host's openUrl without checking for a host themselves.
 */
public final class UrlOpener {
	/** Without a host the address is not opened. */
	public static void open(String url) {
		if (MainGame.androidHost != null)
			MainGame.androidHost.openUrl(url);
	}
}
