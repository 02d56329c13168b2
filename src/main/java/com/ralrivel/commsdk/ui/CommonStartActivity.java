/*
 * Full-screen start page that shows one cached promotion image and then hands over to the host
 * app's main activity. onCreate filters the cached full-screen entries and loads the image file of
 * the current entry. It then either shows the page with its buttons or finishes at once when no
 * image is available. A button that opens a market page marks the page as clicked, which stops the
 * five-second auto close, and returning from the market finishes the page. When the page is
 * destroyed, onDestroy starts the main activity.
 */
package com.ralrivel.commsdk.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralrivel.commsdk.model.ApplicationMsg;
import com.ralrivel.commsdk.model.CommonPre;
import com.ralrivel.commsdk.model.PushModel;
import com.ralrivel.commsdk.service.ImageFileUtils;
import com.ralrivel.commsdk.util.BitmapLoader;
import com.ralrivel.commsdk.util.ResourceUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class CommonStartActivity extends Activity {
	private CommonPre commonPre;
	public int currentIndex = 0;
	private PushModel currentModel;
	private List<PushModel> pushModels = new ArrayList<PushModel>();
	/**
	 * Set by every button; the delayed close at the end of onCreate checks it.
	 */
	private boolean clicked = false;
	
	protected void onCreate(Bundle savedInstanceState) {
		// The title feature and the full-screen flag are set before super.onCreate and
		// setContentView, because requestWindowFeature must come before any content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		commonPre = CommonPre.getInstance(this);
		PushManager.getInstance(CommonStartActivity.this).start();
		// Only models whose package is not already listed as installed are kept, so an app the
		// user has is never promoted here.
		// Nothing is cached before the first answer arrives, so the first launch has no list.
		ApplicationMsg pushMessage = commonPre.getPushMessage();
		List<PushModel> listModel = pushMessage == null ? null : pushMessage
				.getPushModelFullScreenShowPicList();
		List<String> pkgList = commonPre.getInstalledList();
		if (listModel != null) {
			for (int i = 0; i < listModel.size(); i++) {
				if (!pkgList.contains(listModel.get(i)
						.getWallpaperPackageName())) {
					pushModels.add(listModel.get(i));
				}
			}
		}
		// Keeps the index valid; with an empty list it stays 0 and loadNextBitmap returns null.
		if (currentIndex > pushModels.size() - 1)
			currentIndex = 0;
		
		// A null bitmap, from no entries or no file on disk, finishes the activity instead of
		// showing an empty page.
		Bitmap bitmap = loadNextBitmap();
		if(bitmap != null){
			setContentView(ResourceUtil.getResourceId(this, "layout","startlay"));
			View mainView =  findViewById(ResourceUtil.getResourceId(this,"id","mainlay"));
			mainView.setBackgroundDrawable(new BitmapDrawable(bitmap));
			mainView.setOnClickListener(new View.OnClickListener(){
				public void onClick(View view) {
					clicked = true;
					// currentModel was set by the successful loadNextBitmap call that led to this
					// branch.
					openMarketUrl("market://details?id="+ currentModel.getWallpaperPackageName());
				}
			});
			
			findViewById(ResourceUtil.getResourceId(this,"id","googleplay")).setOnClickListener(new View.OnClickListener(){
				public void onClick(View view) {
					clicked = true;
					openMarketUrl("market://details?id="+ currentModel.getWallpaperPackageName()); 
				}
			});
			
			findViewById(ResourceUtil.getResourceId(this,"id","exit")).setOnClickListener(new View.OnClickListener(){
				public void onClick(View view) {
					clicked = true;
					CommonStartActivity.this.finish();
				}
			});
			findViewById(ResourceUtil.getResourceId(this,"id","free")).setOnClickListener(new View.OnClickListener(){
				public void onClick(View view) {
					clicked = true;
					openMarketUrl("market://details?id="+ currentModel.getWallpaperPackageName());
				}
			});
		}else finish();
		
		// Close automatically after five seconds unless the user interacted
		new Handler().postDelayed(new Runnable() {
				public void run() {
					if(!clicked) CommonStartActivity.this.finish();
				}
		}, 5000);
	}
	
	/**
	 * Takes the model at currentIndex, advances the index with wraparound, and loads that model's
	 * picture from the local image directory.
	 */
	private Bitmap loadNextBitmap(){
		Bitmap resultBitmap = null;
		if(pushModels.size() == 0){
			return resultBitmap;
		}else{
			currentModel = pushModels.get(currentIndex);
			if (currentIndex < pushModels.size() - 1) {
				currentIndex++;
			} else {
				currentIndex = 0;
			}
			// The file name is the last path segment of the picture address, e.g. "a/b/pic.png"
			// gives "pic.png"; it is appended straight to the directory string with no separator
			// added.
			String[] strs = currentModel.getWallpaperFullScreenShowPic().split("/");
			String bitmapName = strs[strs.length - 1];
			File file = new File(ImageFileUtils.getImageDir(this) + bitmapName);
			// A missing file or a failed load leaves null, which onCreate treats as nothing to
			// show.
			if (file.exists()) {
				try {
					resultBitmap = BitmapLoader.loadBitmap(file.getAbsolutePath());
				} catch (FileNotFoundException e) {
					resultBitmap = null;
					e.printStackTrace();
				}
			}
		}
		return resultBitmap;
	}

	// Relaunches the host application's main activity
	@SuppressWarnings("deprecation")
	protected void onDestroy() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// The class name is the package name followed directly by the RU_MAIN meta-data value,
		// e.g. "x.y" and ".Main" give "x.y.Main".
		intent.setComponent(new ComponentName(getPackageName(), getPackageName()+ResourceUtil.getMetaDataString(this, "RU_MAIN")));
		startActivity(intent);
		super.onDestroy();
	}

	protected void onResume() {
		super.onResume();
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any return from the market page, whatever its result, ends this page.
		this.finish();
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public void openMarketUrl(String url) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// Request code 10 only routes the return to onActivityResult.
		startActivityForResult(intent, 10);
	}
	
}
