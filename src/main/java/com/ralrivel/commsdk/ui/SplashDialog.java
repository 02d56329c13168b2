/*
 * Shows a full-screen promotional image for one PushModel and closes itself after five seconds.
 * The constructor reads the stored model list from CommonPre and keeps those with a non-empty apk
 * name. It then picks the model at the saved exit position, advances that position with
 * wrap-around and saves it back, so each showing features the next model. The chosen model's
 * download URL is kept in downloadUrl; tapping the image opens it, preferring a market handler,
 * while the close button or Back dismisses the dialog.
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
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ralrivel.commsdk.model.CommonPre;
import com.ralrivel.commsdk.model.PushModel;
import com.ralrivel.commsdk.service.DrawableLoader;
import com.ralrivel.commsdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public final class SplashDialog extends Dialog implements View.OnClickListener {
    Context context;

    /**
     * Set false in the constructor; when true, loaded images are rotated by -90 degrees before
     * display.
     */
    boolean rotated;
    private SplashListener listener;
    ImageView fullImageView;

    /**
     * Stays empty until a model is chosen; an empty value makes image taps do nothing.
     */
    String downloadUrl = "";

    private CommonPre prefs;

    public List<PushModel> pushModels;
    private List<PushModel> validModels;

    /**
     * Only index 5 is used in this class.
     */
    private PushModel[] models = new PushModel[6];

    /**
     * Position of the next exit-screen model, persisted through CommonPre between showings.
     */
    public int exitIndex = 0;
    /**
     * Read from and saved back to CommonPre unchanged here; WallpaperBanner advances the same
     * stored value.
     */
    public int bannerIndex = 0;

    private boolean clicked = false;

    public SplashDialog(final Context ctx) {
        super(ctx, R.style.dialog_splash);
        context = ctx;
        rotated = false;
        this.setContentView(R.layout.common_splash_banner);
        ImageView closeButton = (ImageView) findViewById(R.id.close);

        fullImageView = (ImageView) findViewById(R.id.fullimg);

        closeButton.setOnClickListener(this);
        fullImageView.setOnClickListener(this);
        prefs = CommonPre.getInstance(context);
        this.pushModels = new ArrayList<PushModel>();
        this.validModels = new ArrayList<PushModel>();

        this.pushModels = prefs.getPushModelList();
        if (pushModels != null && pushModels.size() > 0) {
            // filterWithApk appends to validModels, which is empty at this point, so it ends up
            // holding only the models with an apk name.
            validModels = filterWithApk(pushModels);
            exitIndex = prefs.getExitFullPosition();
            // Example: with 3 valid models, a stored 5 is reset to 0. With none, any stored value
            // is reset to 0, since the bound is -1.
            if (exitIndex > validModels.size() - 1) {
                exitIndex = 0;
            }

            bannerIndex = prefs.getBannerPosition();

        }
        if (pushModels.size() > 0) {

            // Falls back to a blank PushModel when no valid model exists at exitIndex, so later
            // getters run on an empty model instead of indexing past the list.
            models[5] = validModels != null ? exitIndex < validModels.size() ? validModels
                    .get(exitIndex) : new PushModel() : new PushModel();

            // Example: with 3 valid models and exitIndex 2, model 2 is shown and 0 is saved, so
            // the next showing starts over.
            exitIndex++;
            if (exitIndex > validModels.size() - 1) {

                exitIndex = 0;
            }

            

            if (models[5] != null) {
                downloadUrl = models[5].getWallpaperDownloadURL();
                
                final View fullView = fullImageView;
                final Matrix matrix = new Matrix();

                DrawableLoader.ImageLoadCallback listener = new DrawableLoader.ImageLoadCallback() {
                    
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onDrawableLoaded(final Drawable drawable) {
                        // The pivot is the bitmap's bottom-right corner, and createBitmap builds a
                        // new filtered bitmap with its width and height swapped.
                        if (rotated == true) {
                            Bitmap bitmap = ((BitmapDrawable) drawable)
                                    .getBitmap();
                            matrix.setRotate(-90, bitmap.getWidth(),
                                    bitmap.getHeight());
                            Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0,
                                    bitmap.getWidth(), bitmap.getHeight(),
                                    matrix, true);
                            if (drawable != null) {
                                fullView.setBackground(new BitmapDrawable(
                                        resizeBmp));
                            }
                        } else {
                            if (drawable != null) {
                                fullView.setBackgroundDrawable(drawable);
                            }
                        }

                    }
                };
                // 加载全屏
               
                
                String fullImageUrl = models[5].getWallpaperApkName();
                // The image to load is addressed by the model's apk name. For a blank fallback
                // model this is empty, so nothing is loaded.
                if (!TextUtils.isEmpty(fullImageUrl)) {
                    Drawable fullDrawable = DrawableLoader.getInstance(context)
                            .loadDrawableAsync(fullImageUrl, listener);
                    // A drawable returned at once is shown now; otherwise the loading placeholder
                    // is shown until the callback replaces it.
                    if (null != fullDrawable) {
                        // rotated is still false during construction, so this call always takes
                        // the else branch.
                        if (rotated == true) {
                            Bitmap bmp = ((BitmapDrawable) fullDrawable)
                                    .getBitmap();
                            matrix.setRotate(-90, bmp.getWidth(),
                                    bmp.getHeight());
                            Bitmap resizeBmp = Bitmap.createBitmap(bmp, 0, 0,
                                    bmp.getWidth(), bmp.getHeight(), matrix,
                                    true);
                            fullImageView.setBackgroundDrawable(new BitmapDrawable(
                                    resizeBmp));
                        } else {
                            fullImageView.setBackgroundDrawable(fullDrawable);
                        }
                    } else {
                        fullImageView
                                .setBackgroundResource(ResourceUtil
                                        .getResourceId(context, "drawable",
                                                "loading"));
                    }

                
                }
            }
            // Both positions are saved only when the stored list is non-empty.
            prefs.saveExitFullPosition(exitIndex);
            prefs.saveBannerPositon(bannerIndex);
        }
        // new Handler() binds to the constructing thread's Looper, so the dialog must be built on
        // a thread that has one, such as the main thread. It is dismissed 5000 ms later.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                dismiss();
            }
        }, 5000);

    }

    /**
     * Appends the models with a non-empty apk name to the current validModels list and returns
     * that list.
     */
    private List<PushModel> filterWithApk(List<PushModel> models) {
        // Iterates over a copy of the input, leaving the caller's list as is.
        List<PushModel> datas = new ArrayList<PushModel>();
        datas.addAll(models);

        for (int i = 0; i < datas.size(); i++) {
            if (!TextUtils.isEmpty(datas.get(i).getWallpaperApkName())) {
                validModels.add(datas.get(i));
            }
        }

        return validModels;
    }

    public interface SplashListener {
    }

    public void setListener(final SplashListener l) {
        listener = l;
    }

    @Override
    public void onBackPressed() {
        this.dismiss();
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == ResourceUtil
                .getResourceId(context, "id", "close")) {
            dismiss();
            dismiss();
        }
        if (v.getId() == ResourceUtil.getResourceId(context, "id",
                "fullimg")) {
            clicked = true;
            if (!TextUtils.isEmpty(downloadUrl)) {
                String url = downloadUrl;
                ComponentName componentName = null;
                // Look for a market handler whose package name contains "android"
                Intent preferredBrowserIntent = new Intent(
                        Intent.ACTION_VIEW, Uri.parse("market://search?q=dummy"));
                // The market URI only serves to list installed market handlers; its query is never
                // opened.
                List<ResolveInfo> matchedResolvers = context
                        .getPackageManager().queryIntentActivities(
                                preferredBrowserIntent, 0);
                // Resolver order decides which match wins, because the loop stops at the first
                // one.
                for (ResolveInfo info : matchedResolvers) {
                    ActivityInfo activityInfo = info.activityInfo;
                    String packageName = activityInfo.applicationInfo.packageName;
                    if (packageName.contains("android")) {
                        componentName = new ComponentName(packageName,
                                activityInfo.name);
                        break;
                    }
                }

                // When a matching handler was found, downloadUrl is opened with it explicitly in a
                // new task. Otherwise, any app able to view the URL may handle it.
                if (componentName != null) {
                    Intent browserIntent = new Intent(
                            Intent.ACTION_VIEW);
                    browserIntent.setComponent(componentName);
                    browserIntent.setData(Uri.parse(url));
                    browserIntent
                            .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(browserIntent);
                } else {
                    Uri uri = Uri.parse(url);
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(browserIntent);
                }

            }

        }

    }
}
