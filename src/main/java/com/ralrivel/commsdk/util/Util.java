package com.ralrivel.commsdk.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class Util {

	/** Opens the promotion's download link (a market page) where the user installs the app. */
	public static void installApk(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
