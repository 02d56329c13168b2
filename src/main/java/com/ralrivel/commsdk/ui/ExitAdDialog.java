/*
 * Shows a full-screen exit prompt that features one promoted wallpaper entry, moving to the next
 * entry each time the dialog is built. The constructor reads the cached push list from CommonPre
 * and keeps only entries that have a wallpaper APK name. It then picks the entry at the stored
 * exit position, advances and saves that position, and loads the entry's image into the banner
 * view through DrawableLoader. Clicks go through onClick: yes notifies the ExitListener, more
 * opens CommonListActivity, no closes, and a banner tap opens the entry's download URL, preferring
 * a matched store app.
 */
package com.ralrivel.commsdk.ui;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralrivel.commsdk.model.CommonPre;
import com.ralrivel.commsdk.model.PushModel;
import com.ralrivel.commsdk.service.DrawableLoader;
import com.ralrivel.commsdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public final class ExitAdDialog extends Dialog implements View.OnClickListener
{
	Context context;
	ImageView bannerView;
	
	private CommonPre prefs;
	
	
	/**
	 * Filled by filterWallpaperModels, which appends into this same list and returns it; every
	 * entry added there has a non-empty wallpaper APK name.
	 */
	private List<PushModel> wallpaperModels;
	/**
	 * Stays empty unless an entry supplied a URL; onClick ignores banner taps while it is empty.
	 */
	String bannerUrl = "";
	
	/**
	 * Only slot 5 is used, holding the entry shown in the banner.
	 */
	private PushModel[] bannerModels = new PushModel[6];
	/**
	 * Index into wallpaperModels of the entry to show; read from and saved back to CommonPre so
	 * each new dialog shows the following entry.
	 */
	public int exitPosition = 0;
	/**
	 * Read from CommonPre and saved back unchanged by this class.
	 */
	public int bannerPosition = 0;
	
	public List<PushModel> pushModelList;

	/**
	 * Set false in the constructor before the image is loaded; when true, the loaded bitmap is
	 * rotated by -90 degrees before display.
	 */
	boolean rotate;
	/**
	 * Callback run when the user confirms exit with the yes button.
	 */
	public interface ExitListener
	{
		void onExit();
	}

	private ExitListener exitListener;

	/**
	 * Must be set before yes is tapped; with no listener the yes branch neither notifies nor
	 * closes.
	 */
	public void setExitListener(ExitListener exitListener)
	{
		this.exitListener = exitListener;
	}

	public ExitAdDialog(Context context)
	{

        super(context, R.style.dialog_splash);
		this.context = context;
		rotate = false;
	    
		setContentView(R.layout.common_full_exit_dialog);
        ImageButton btnexit = (ImageButton) this.findViewById(R.id.yes);
        ImageButton btnClose = (ImageButton) this.findViewById(R.id.no);
        ImageButton btnmore = (ImageButton) this.findViewById(R.id.more);
        bannerView = (ImageView) this.findViewById(R.id.img);
        ImageView tag = (ImageView) this.findViewById(R.id.tag);
        // Picks one of three tag images: Math.random() is below 1, so times 3 cast to int gives 0,
        // 1 or 2.
        tag.setImageResource(new int[] {R.drawable.dialog_free,R.drawable.dialog_hot,R.drawable.dialog_new}[(int)(Math.random() * 3)]);
        RelativeLayout fullbanner = (RelativeLayout)this.findViewById(R.id.fullbanner);
        // Same method with 6 gives a frame index from 0 to 5.
        fullbanner.setBackgroundResource(new int[] {R.drawable.dialog_frame_0,R.drawable.dialog_frame_1,R.drawable.dialog_frame_2,R.drawable.dialog_frame_3,R.drawable.dialog_frame_4,R.drawable.dialog_frame_5}[(int)(Math.random() * 6)]);
        
        
        btnexit.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        btnmore.setOnClickListener(this);
        fullbanner.setOnClickListener(this);
        
		prefs = CommonPre.getInstance(this.context);
		
		pushModelList = new ArrayList<PushModel>();
		wallpaperModels = new ArrayList<PushModel>();

		// Replaces the empty list made above; a null or empty result skips all banner setup.
		pushModelList = prefs.getPushModelList();
		if (pushModelList != null && pushModelList.size() > 0) {
			wallpaperModels = filterWallpaperModels(pushModelList);
			
			exitPosition = prefs.getExitFullPosition();
			// Resets a stale stored position, e.g. stored 7 with 5 wallpaper entries gives 0; with
			// no wallpaper entries size minus 1 is -1, so any position resets to 0.
			if (exitPosition > wallpaperModels.size() - 1)
				exitPosition = 0;
            
			bannerPosition = prefs.getBannerPosition();
		}


        if (pushModelList != null && pushModelList.size() > 0) {
            
            {
                // Placeholder so slot 5 is non-null even when no wallpaper entry exists; its URL
                // and APK name then come from a blank PushModel.
                bannerModels[5] = new PushModel();
                if (wallpaperModels != null && exitPosition < wallpaperModels.size()) {
					bannerModels[5] = wallpaperModels.get(exitPosition);
                }
				// Advance with wraparound: with 3 entries positions go 0, 1, 2, 0, so the next
				// dialog shows the next entry.
				exitPosition++;
				if (exitPosition > wallpaperModels.size() - 1)
					exitPosition = 0;
            }
            

            if (bannerModels[5] != null) {
                bannerUrl = bannerModels[5].getWallpaperDownloadURL();
                View target = bannerView;
                
                String wallpaperApkName = bannerModels[5].getWallpaperApkName();
                
                // Shared by the immediate path and the callback below.
                final Matrix matrix = new Matrix();
                if (!TextUtils.isEmpty(wallpaperApkName)) {
                    DrawableLoader loader = DrawableLoader.getInstance(this.context);
                    
                    // A non-null returned drawable is shown at once; the callback also sets the
                    // background when it is invoked.
                    Drawable d = loader.loadDrawableAsync(wallpaperApkName, new DrawableLoader.ImageLoadCallback() {
                        @Override
                        public void onDrawableLoaded(Drawable d) {
                            if (rotate) {
    							Bitmap bmp = ((BitmapDrawable) d).getBitmap();
    							// Rotates by -90 degrees about the bitmap's bottom-right corner;
    							// createBitmap with filtering then builds the rotated copy.
    							matrix.setRotate(-90, bmp.getWidth(), bmp.getHeight());
    							
    							Bitmap dst = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
    							if (d != null) {
    								target.setBackground(new BitmapDrawable(dst));
    							}
    						} else {
    							if (d != null) {
    								target.setBackgroundDrawable(d);
    							}
    						}
                        }
                    });
                    if (d != null) {
        		    	if (rotate) {
        					Bitmap bmp = ((BitmapDrawable) d).getBitmap();
        					matrix.setRotate(-90, bmp.getWidth(), bmp.getHeight());
        					
        					Bitmap dst = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        		    		target.setBackgroundDrawable(new BitmapDrawable(dst));
        		    	} else {
        		    		target.setBackgroundDrawable(d);
        					}
                    } else {
                        // Resolves a drawable named loading by reflection and shows it as a
                        // placeholder.
                        target.setBackgroundResource(ResourceUtil.getResourceId(this.context, "drawable", "loading"));
                    }
                }
            }
            

            // Saved so the next dialog starts from the advanced position.
            prefs.saveExitFullPosition(exitPosition);
            
            prefs.saveBannerPositon(bannerPosition);
        }

	}

	/**
	 * Copies the input list, then appends each entry whose wallpaper APK name is non-empty to the
	 * wallpaperModels field and returns that field, so entries build up in it across calls.
	 */
	private List<PushModel> filterWallpaperModels(List<PushModel> models) {
	    List<PushModel> all = new ArrayList<PushModel>();
	    all.addAll(models);

	    PushModel model = null;
	    for (int i = 0; i < all.size(); i++) {
	        model = all.get(i);
	        String apk = model.getWallpaperApkName();
	        if (TextUtils.isEmpty(apk)) {
	        } else {
	            wallpaperModels.add(all.get(i));
	        }
	    }
	    return wallpaperModels;
	}

	/**
	 * Back only closes the dialog, without notifying the ExitListener.
	 */
	@Override
	public void onBackPressed()
	{
		dismiss();
	}

	@Override
	public void onClick(View v)
	{
		// Ids are resolved by name through ResourceUtil reflection, and each branch is tested on
		// its own rather than as an else chain.
		if (v.getId() == ResourceUtil.getResourceId(context, "id", "yes"))
		{
			if (exitListener != null)
			{
				dismiss();
				exitListener.onExit();
				dismiss();
			}
		}
		// Opens the full list screen, then closes this dialog.
		if (v.getId() == ResourceUtil.getResourceId(context, "id", "more"))
		{
			Intent intent = new Intent(context, CommonListActivity.class);
			context.startActivity(intent);
			dismiss();
		}
		if (v.getId() == ResourceUtil.getResourceId(context, "id", "no"))
		{
			dismiss();
			dismiss();
		}
		if (v.getId() == ResourceUtil.getResourceId(context, "id", "fullbanner"))
        {
            // Does nothing when no entry supplied a URL.
            if (!TextUtils.isEmpty(bannerUrl)) {
                String str = bannerUrl;
                
                    // Prefer an installed market app whose package name contains "android"
                    Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://search?q="
                            + "dummy"));
                    PackageManager pm = context.getPackageManager();
                    // Lists activities able to handle a market search URI, used only to find a
                    // store app to target.
                    List<ResolveInfo> gpinfo = pm.queryIntentActivities(localIntent, 0);
                    ComponentName comp = null;
                    for (ResolveInfo info : gpinfo) {
                        ActivityInfo activityInfo = info.activityInfo;
                        String packageName = activityInfo.applicationInfo.packageName;
                        if (packageName.contains("android")) {
                            comp = new ComponentName(packageName, activityInfo.name);
                            break;
                        }
                    }
                    // With a matched store activity the entry URL is opened in it explicitly, with
                    // NEW_TASK so it can start from a non-Activity context; otherwise a plain VIEW
                    // intent lets the system choose.
                    if (comp != null) {
                        localIntent = new Intent(Intent.ACTION_VIEW);
                        localIntent.setComponent(comp);
                        localIntent.setData(Uri.parse(str));
                        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        context.startActivity(localIntent);
                    } else {
                        Uri uri = Uri.parse(str);
                        localIntent = new Intent("android.intent.action.VIEW", uri);
                        context.startActivity(localIntent);
                    }
            }
        }
	}
}
