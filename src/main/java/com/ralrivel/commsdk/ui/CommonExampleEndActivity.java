/*
 * When the user presses back, checks for pushed apps that are not yet installed and, if there are
 * any, shows an exit dialog instead of closing. refreshPushList filters the stored push message
 * against the stored installed-package list, and onBackPressed reruns it each time. The dialog's
 * listener either finishes the activity, dismisses the dialog, opens CommonListActivity, or starts
 * an install path for one app. selectedIndex is set by onDownload and read later by
 * RedownloadListener, so a re-download uses the index of the last clicked item.
 */
package com.ralrivel.commsdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralrivel.commsdk.model.ApplicationMsg;
import com.ralrivel.commsdk.model.CommonPre;
import com.ralrivel.commsdk.model.PushModel;
import com.ralrivel.commsdk.service.DownloadService;
import com.ralrivel.commsdk.util.AppConstants;
import com.ralrivel.commsdk.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ruiEnd处理
 * 
 */
public class CommonExampleEndActivity extends Activity {

	/**
	 * Both are written only by onDownload; selectedIndex is read at click time by
	 * RedownloadListener.
	 */
	PushModel currentPushModel;
	int selectedIndex;
	/**
	 * Holds only the models whose package name is absent from the installed list; the same
	 * instance is cleared and refilled on each refresh.
	 */
	private List<PushModel> pushList = new ArrayList<PushModel>();
	private CommonPre prefs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// prefs must be assigned before refreshPushList, which reads both the push message and the
		// installed list from it.
		prefs = CommonPre.getInstance(this);
		refreshPushList();
	}

	/**
	 * 刷新未安装的应用列表
	 */
	private void refreshPushList() {
		// Clearing first keeps repeated refreshes from adding duplicates.
		pushList.clear();
		ApplicationMsg appMsg = prefs.getPushMessage();
		// With no stored message the list stays empty, so back behaves normally.
		if(appMsg!=null){
			List<PushModel> shwList = appMsg.getWallpaperModelList();
			List<String> list = prefs.getInstalledList();
			
			for (int i = 0; i < shwList.size(); i++) {
				if(!list.contains(shwList.get(i).getWallpaperPackageName())){
					pushList.add(shwList.get(i));
				}
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// Refreshing here drops apps that were recorded as installed after onCreate.
		refreshPushList();
		if (pushList.size() == 0) {
			super.onBackPressed();
		} else {
			// DownloadService is started each time the exit dialog is about to be shown.
			startService(new Intent(this, DownloadService.class));
			final ExitDialog exitDialog = new ExitDialog(this, pushList);
			exitDialog.listener = new ExitDialogListener() {
				
				@Override
				public final void onYes() {
					exitDialog.dismiss();
					finish();
				}
				
				@Override
				public final void onNo() {
					exitDialog.dismiss();
				}
				
				@Override
				public final void onMore() {
					Intent listIntent = new Intent(CommonExampleEndActivity.this,
							CommonListActivity.class);
					listIntent.putExtra("fromRuiEnd", true);
					startActivity(listIntent);
				}
				
				@Override
				public final void onDownload(int viewId, PushModel model) {
					selectedIndex = viewId;
					currentPushModel = model;
					final CommonExampleEndActivity activity = CommonExampleEndActivity.this;
					try {
						// With the Play Store present, the store page opens and no direct download
						// is tried.
						if (activity.isPackageInstalled("com.android.vending")) {
							DownloadService.openUrl(activity,
									"market://details?id="
											+ model.getWallpaperPackageName());
						} else {
							// If download is disabled, the server URL is empty, or any download is
							// in progress, the click does nothing.
							if (AppConstants.enabled
									&& !TextUtils.isEmpty(model.getWallpaperServerDownloadURL())
									&& DownloadService.downloadProgress
											.size() == 0) {
								// For package "a.b" this looks for "a.b.apk" in
								// AppConstants.wallpaperDir and offers cancel, re-download or
								// install.
								if (CommonUtil.hasFile(
										AppConstants.wallpaperDir,
										model.getWallpaperPackageName() + ".apk")) {
									Dialog dialog = CommonUtil
											.createDialog(
													activity,
													"",
													"The application has been downloaded!",
													"Cancle",
													activity.new DismissListener(),
													"Download it again!",
													activity.new RedownloadListener(
															model), "Install",
													new DialogInterface.OnClickListener() {

														@Override
														public final void onClick(
																DialogInterface dialogInterface,
																int i) {
															CommonUtil
																	.installApk(
																			activity,
																			model.getWallpaperPackageName()
																					+ ".apk");
														}
													});
									dialog.show();
								} else {
									DownloadService.startDownload(
											selectedIndex, model);
								}
							}
						}
					} catch (Exception e) {
						// Any exception on either path becomes this toast plus a stack trace.
						Toast.makeText(activity,
								"Download fails, please check back later!",
								1500).show();
						e.printStackTrace();
					}
				}
			};
			exitDialog.show();
		}
	}

	/** 检查指定包名的应用是否已安装 */
	final boolean isPackageInstalled(String packageName) {
		// An empty name returns false without querying; a NameNotFoundException from the lookup
		// also gives false.
		if ("".equals(packageName)) {
			return false;
		} else {
			try {
				getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	final class DismissListener implements DialogInterface.OnClickListener {

		public final void onClick(DialogInterface dialogInterface, int i) {
			dialogInterface.dismiss();
		}
	}

	/**
	 * The model is fixed when the dialog is built, but the index comes from the activity's current
	 * selectedIndex.
	 */
	final class RedownloadListener implements DialogInterface.OnClickListener {

		PushModel model;

		public RedownloadListener(PushModel model) {
			this.model = model;
		}

		public final void onClick(DialogInterface dialogInterface, int i) {
			DownloadService.startDownload(selectedIndex, model);
		}
	}
}
