/*
 * Shows a dialog that advertises one cached push entry with a downloadable image, picking entries
 * in rotation. The constructor reads the cached list from CommonPre and keeps the entries that
 * have an image name. It shows the entry at the saved position, then stores the next position, so
 * each new dialog moves on through the list. The image comes through DrawableLoader, either at
 * once or later by callback, with a loading picture in the meantime. Tapping the image opens the
 * entry's download link, and the close button or back key plays FlipOutAnimation before the dialog
 * is dismissed.
 */
package com.ralrivel.commsdk.ui;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralrivel.commsdk.model.CommonPre;
import com.ralrivel.commsdk.model.PushModel;
import com.ralrivel.commsdk.service.DrawableLoader;
import com.ralrivel.commsdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AdDialog extends Dialog implements android.view.View.OnClickListener {
	private Context context;
	private CommonPre prefs;
	private View gameAdView;
	public List<PushModel> pushModelList;
	private List<PushModel> wallpaperModels;
	/**
	 * Only slot 5 is written and read, holding the entry on show.
	 */
	private PushModel models[] = new PushModel[6];
	/**
	 * Index into wallpaperModels of the entry to show, persisted through CommonPre between
	 * dialogs.
	 */
	public int position = 0;
	String downloadUrl = ""; // 链接下载地址
	ImageView adImage;
    boolean rotate;

	public AdDialog(Context ctx) {
		super(ctx, R.style.dialog_splash);
		context = ctx;
		rotate=false;
		setContentView(R.layout.common_in_dialog);
		gameAdView = findViewById(R.id.gamead);
		ImageView closeView = (ImageView) findViewById(R.id.close);
		adImage = (ImageView) findViewById(R.id.adimg);
		closeView.setOnClickListener(this);
		adImage.setOnClickListener(this);
		RelativeLayout frameLayout = (RelativeLayout) findViewById(R.id.frame);
		int frames[] = { R.drawable.dialog_frame_0, R.drawable.dialog_frame_1, R.drawable.dialog_frame_2,
				R.drawable.dialog_frame_3, R.drawable.dialog_frame_4, R.drawable.dialog_frame_5 };
		// Math.random() is below 1, so six times it truncates to 0..5, always a valid index; e.g.
		// 0.97 gives 5.
		frameLayout.setBackgroundResource(frames[(int) (6D * Math.random())]);
		ImageView tagView = (ImageView) findViewById(R.id.tag);
		int tags[] = { R.drawable.dialog_free, R.drawable.dialog_hot, R.drawable.dialog_new };
		tagView.setImageResource(tags[(int) (Math.random() * 3D)]);
		gameAdView.startAnimation(new FlipInAnimation());
		prefs = CommonPre.getInstance(context);
		pushModelList = new ArrayList<PushModel>();
		wallpaperModels = new ArrayList<PushModel>();
		pushModelList = prefs.getPushModelList();
		if (pushModelList != null && pushModelList.size() > 0) {
			wallpaperModels = filterModels(pushModelList);
			// A saved index past the end restarts at 0; e.g. a saved 4 with 3 entries becomes 0.
			position = prefs.getExitFullPosition();
			if (position > wallpaperModels.size() - 1)
				position = 0;
		}
		if (pushModelList.size() > 0) {
			PushModel pushmodel = new PushModel();
			if (wallpaperModels != null && position < wallpaperModels.size()) {
				pushmodel = wallpaperModels.get(position);
			}
			// The index advances and wraps before it is saved: with 3 entries and position 2,
			// entry 2 is shown and 0 is saved for the next dialog.
			position++;
			if (position > wallpaperModels.size() - 1)
				position = 0;
			models[5] = pushmodel;
			if (pushmodel != null) {
                downloadUrl = models[5].getWallpaperDownloadURL();
                final View adImageView=adImage;
				String adurl = models[5].getWallpaperApkName();
				final Matrix matrix = new Matrix();
				if (!TextUtils.isEmpty(adurl)) {
					// A non-null return is used at once below; otherwise the callback sets the
					// background when the drawable arrives.
					Drawable mydrawable = DrawableLoader.getInstance(context).loadDrawableAsync(adurl, new DrawableLoader.ImageLoadCallback() {
						public void onDrawableLoaded(Drawable drawable) {
							//if picture need to rotate
							if (rotate) {
								Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
								// Rotates -90 degrees about the bitmap's bottom-right corner, and
								// createBitmap with filtering builds the turned copy from that
								// matrix.
								matrix.setRotate(-90f,
										bitmap.getWidth(),
										bitmap.getHeight());
								Bitmap bmpRotate = Bitmap.createBitmap(bitmap, 0, 0,
										bitmap.getWidth(),
										bitmap.getHeight(),
										matrix, true);
								if (drawable != null) {
									adImageView.setBackground(new BitmapDrawable(bmpRotate));
								}
							}else {
								if(drawable!=null)
									adImageView.setBackgroundDrawable(drawable);
							}
						}

					});
					if (mydrawable != null) {
						if (rotate) {
							Bitmap bitmap = ((BitmapDrawable) mydrawable).getBitmap();
							matrix.setRotate(-90f,
									bitmap.getWidth(),
									bitmap.getHeight());
							Bitmap bmpRotate = Bitmap.createBitmap(bitmap, 0, 0,
									bitmap.getWidth(),
									bitmap.getHeight(),
									matrix, true);
							adImage.setBackgroundDrawable(new BitmapDrawable(bmpRotate));
						}else {
							adImage.setBackgroundDrawable(mydrawable);
						}
					} else {
						// Placeholder looked up by name, shown until the callback supplies the
						// picture.
						adImage.setBackgroundResource(ResourceUtil.getResourceId(context, "drawable", "loading"));
					}
				}
			}
			// Also runs when no entry has an image, in which case the index wraps to 0 and 0 is
			// saved.
			prefs.saveExitFullPosition(position);
		}

	}

	/**
	 * Adds entries with a non-empty APK name to wallpaperModels and returns that list.
	 */
	private List<PushModel> filterModels(List<PushModel> list) {
		ArrayList<PushModel> arraylist = new ArrayList<PushModel>();
		arraylist.addAll(list);
		for (int i = 0; i < arraylist.size(); i++)
			if (!TextUtils.isEmpty(arraylist.get(i).getWallpaperApkName()))
				wallpaperModels.add(arraylist.get(i));

		return wallpaperModels;
	}

	/**
	 * The flip-out plays on the ad view, and the dialog is dismissed only when it ends, after
	 * which the image is cleared.
	 */
	private void dismissWithAnimation() {
		FlipOutAnimation flipoutanimation = new FlipOutAnimation();
		flipoutanimation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {

			public void onAnimationEnd(Animation animation) {
				AdDialog.this.dismiss();
				adImage.setImageBitmap(null);
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {

			}

		});
		gameAdView.startAnimation(flipoutanimation);
	}

	public void onBackPressed() {
		dismissWithAnimation();
	}

	public void onClick(View view) {
		if (view.getId() == ResourceUtil.getResourceId(context, "id", "close")) dismissWithAnimation();
		// Acts only on a tap on the image, and only when the shown entry has a download link.
		if (view.getId() == ResourceUtil.getResourceId(context, "id", "adimg") && !TextUtils.isEmpty(downloadUrl)) {
			String s = downloadUrl;
			// The search query only serves to list the installed apps that handle market links;
			// the first whose package name contains "android" becomes the explicit target.
			Intent searchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=dummy"));
			List resInfo = context.getPackageManager().queryIntentActivities(searchIntent, 0);
			ComponentName comp = null;
			Iterator reslutInfo = resInfo.iterator();
			do {
				if (!reslutInfo.hasNext())
					break;
				ResolveInfo ri = (ResolveInfo) reslutInfo.next();
				ActivityInfo ai = ri.activityInfo;
				String pkgName = ai.applicationInfo.packageName;
				if (pkgName.contains("android")) {
					comp = new ComponentName(pkgName, ai.name);
					break;
				}
			} while (true);
			if (comp != null) {
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setComponent(comp);
				intent.setData(Uri.parse(s));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
				context.startActivity(intent);
			} else {
				// With no such app, the system picks the activity for the link.
				Uri uri = Uri.parse(s);
				Intent intent = new Intent("android.intent.action.VIEW", uri);
				context.startActivity(intent);
			}
		}
	}

}
