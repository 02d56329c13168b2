/*
 * Shows a full-screen list of pushed apps that are not yet installed, with top-flagged apps moved
 * toward the front. onCreate filters the stored push message against the stored installed list,
 * sorts the result, sets it on a WallpaperListAdapter and starts DownloadService. A click requires
 * a mounted SD card, then opens the Play Store page when the store is installed. Without the
 * store, it either offers the already-downloaded APK in a dialog or starts a direct download.
 * selectedPosition is shared with RedownloadListener so a re-download uses the last clicked
 * position.
 */
package com.ralrivel.commsdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ralrivel.commsdk.model.ApplicationMsg;
import com.ralrivel.commsdk.model.CommonPre;
import com.ralrivel.commsdk.model.PushModel;
import com.ralrivel.commsdk.service.DownloadService;
import com.ralrivel.commsdk.service.WallpaperListAdapter;
import com.ralrivel.commsdk.util.AppConstants;
import com.ralrivel.commsdk.util.CommonUtil;
import com.ralrivel.commsdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用列表
 * 
 */
public class CommonListActivity extends Activity implements AdapterView.OnItemClickListener{

	/**
	 * Holds the cancel / re-download / install dialog for an APK that is already on disk.
	 */
	private Dialog dialog;
	private ListView listView;
	private WallpaperListAdapter adapter;
	private List<PushModel> pushList;
	private ApplicationMsg appMsg;
	/**
	 * Set on each click and read later by RedownloadListener.
	 */
	private int selectedPosition;
	private CommonPre prefs;

	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getResourceId(this, "layout", 
				"market_activity"));	
		
		prefs = CommonPre.getInstance(this);
		listView  = (ListView) findViewById(ResourceUtil.getResourceId(this, "id",
				"wallpaperlistview"));
		listView.setOnItemClickListener(this);

		// Any failure while building the list, such as a missing push message, is only logged and
		// leaves the list without an adapter.
		try{
			
			// This empty message is replaced at once by the stored one.
			appMsg = new ApplicationMsg();
			pushList = new ArrayList<PushModel>();
			appMsg = prefs.getPushMessage();
			
			//获取未安装的应用列表
			List<PushModel> shwList = appMsg.getWallpaperModelList();
			List<String> list = prefs.getInstalledList();
			
			for (int i = 0; i < shwList.size(); i++) {
				// Filters by package name against the stored installed list, not by querying the
				// PackageManager.
				if(!list.contains(shwList.get(i).getWallpaperPackageName())){
					pushList.add(shwList.get(i));
				}
			}
			
			// finish() only schedules closing, so the adapter is still created, with the empty
			// list.
			if (pushList == null || pushList.size() == 0) {
				finish();
			} else {
				pushList = sortTopFirst(pushList);
			}
			
			adapter = new WallpaperListAdapter(this, pushList, listView);
			listView.setAdapter(adapter);
			startService(new Intent(this, DownloadService.class));
			
		}catch(Exception e){
			Log.e("error :", "get list error. ");
		}
	}
	
	/**
	 * 将置顶的应用排到列表前面
	 */
	private static List<PushModel> sortTopFirst(List<PushModel> arraylist){
		for(int i=0; i < arraylist.size() -1;i++){
			for(int j=1; j < arraylist.size()-i;j++){
				
				PushModel t = null;
				
				if(arraylist.get(j).isTop()){
					t = arraylist.get(j-1);
					arraylist.set(j-1, arraylist.get(j));
					arraylist.set(j, t);
				}
				
			}
		}
		return arraylist;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
		
		// Without a mounted SD card, a string resource looked up by name is shown and nothing else
		// happens.
		if (!CommonUtil.isSdCardMounted()) {
			Toast.makeText(this, getResources().getString(
					ResourceUtil.getResourceId(this, "string",
							"wallpaperMarket_sdNoExsist")), 1500).show();
			return;
		}
		
		selectedPosition = position;
		final PushModel model = (PushModel) adapterView.getItemAtPosition(position);
		if(model != null){
			try {
				// When the Play Store is installed, its details page for the package is opened
				// instead of downloading.
				if (isPackageInstalled("com.android.vending")) { 
					DownloadService.openUrl(this, "market://details?id="+ model.getWallpaperPackageName());
				} else {
					if(AppConstants.enabled && !TextUtils.isEmpty(model.getWallpaperServerDownloadURL())){
						// Clicks are ignored while any download is tracked in downloadProgress.
						if(DownloadService.downloadProgress.size() ==0){ 
							// For package "a.b" this checks for "a.b.apk" in
							// AppConstants.wallpaperDir.
							if(CommonUtil.hasFile(AppConstants.wallpaperDir, model.getWallpaperPackageName() + ".apk")){
								dialog = CommonUtil.createDialog(this, "", "The application has been downloaded!", "Cancle", new DismissListener(), "Download it again!", new RedownloadListener(model), "Install", new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										CommonUtil.installApk(CommonListActivity.this, model.getWallpaperPackageName() + ".apk");
									}
								});
								dialog.show();
							} else {
								DownloadService.startDownload(selectedPosition, model);								
							}
						} 
					} 
				}
			} catch (Exception e) {
				// Any exception on the click paths becomes this toast plus a stack trace.
				Toast.makeText(CommonListActivity.this, "Download fails, please check back later!", 1500).show();							
				e.printStackTrace();
			}
		}
	}

	/** 检查指定包名的应用是否已安装 */
	private boolean isPackageInstalled(String packageName) {
		// An empty name returns false without a lookup, as does a NameNotFoundException.
		if (!"".equals(packageName))
			try {
				getPackageManager().getApplicationInfo(packageName,
						PackageManager.GET_UNINSTALLED_PACKAGES);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Drops the list data once the activity is destroyed.
		appMsg = null;
		pushList = null;
		adapter = null;
	}
	
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/** 对话框监听 */
	final class DismissListener implements DialogInterface.OnClickListener {
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
	
	final class RedownloadListener implements DialogInterface.OnClickListener {
		PushModel model;
		public RedownloadListener(PushModel model) {
			this.model = model;
		}
		/**
		 * Uses the model captured for this dialog with the activity's current selectedPosition.
		 */
		public void onClick(DialogInterface dialog, int which) {
			DownloadService.startDownload(selectedPosition, model);
		}
	}	
}
