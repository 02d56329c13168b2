package com.ralrivel.commsdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ralrivel.commsdk.model.ApplicationMsg;
import com.ralrivel.commsdk.model.CommonPre;
import com.ralrivel.commsdk.model.PushModel;

import java.io.File;

/**
 * Started by PushManager on each launch: fetches the full-screen pictures of the stored push
 * message into ImageFileUtils.getImageDir, where CommonStartActivity reads them on a later launch.
 */
public class OnRunDownloadService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		// The message is read before the worker starts. When it is null, the worker only stops the
		// service.
		final ApplicationMsg msg = CommonPre.getInstance(this).getPushMessage();
		new Thread(new Runnable() {
			public void run() {
				if (msg != null && msg.getPushModelFullScreenShowPicList() != null) {
					for (PushModel model : msg.getPushModelFullScreenShowPicList()) {
						String url = model.getWallpaperFullScreenShowPic();
						if (url == null) {
							continue;
						}
						File file = new File(ImageFileUtils.getImageDir(OnRunDownloadService.this)
								+ url.substring(url.lastIndexOf('/') + 1));
						// A file that is already present is not fetched again. Two URLs with the
						// same last segment share one file.
						if (!file.exists()) {
							ImageFileUtils.download(url, file);
						}
					}
				}
				// This runs even when nothing was downloaded. With startId, the service stops only
				// if no later start came in.
				stopSelf(startId);
			}
		}).start();
		// The service is not restarted if the process dies.
		return START_NOT_STICKY;
	}
}
