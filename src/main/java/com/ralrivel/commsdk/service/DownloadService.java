package com.ralrivel.commsdk.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.ralrivel.commsdk.model.PushModel;
import com.ralrivel.commsdk.util.AppConstants;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the process alive while promoted APKs download from the promotion server into
 * AppConstants.wallpaperDir. downloadProgress holds the list positions being downloaded.
 */
public class DownloadService extends Service {

	/**
	 * Static and concurrent, because worker threads remove entries while other threads read them.
	 * A second download at the same position replaces the first entry.
	 */
	public static final Map<Integer, PushModel> downloadProgress = new ConcurrentHashMap<Integer, PushModel>();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/** Asks the system to show url (a market or web link). */
	public static void openUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** Downloads the model's APK to AppConstants.wallpaperDir + package + ".apk". */
	public static void startDownload(final int position, final PushModel model) {
		// The entry is added before the thread starts, so a reader sees the position as busy at
		// once.
		downloadProgress.put(position, model);
		new Thread(new Runnable() {
			public void run() {
				ImageFileUtils.download(model.getWallpaperServerDownloadURL(),
						new File(AppConstants.wallpaperDir + model.getWallpaperPackageName() + ".apk"));
				// This line runs whether or not the copy succeeded, because download catches its
				// own exceptions.
				downloadProgress.remove(position);
			}
		}).start();
	}
}
