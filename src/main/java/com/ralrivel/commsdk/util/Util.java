package com.ralrivel.commsdk.util;

import android.content.Context;

import com.ralrivel.commsdk.service.DownloadService;

public final class Util {

	/** Opens the promotion's download link (a market page) where the user installs the app. */
	public static void installApk(Context context, String url) {
		// This only opens the link; nothing is downloaded or installed here.
		DownloadService.openUrl(context, url);
	}
}
