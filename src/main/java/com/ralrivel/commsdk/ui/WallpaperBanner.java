/*
 * Builds a single promotional banner view that shows one PushModel's icon, name and description,
 * returned by getRootView. Its layout params are RelativeLayout ones, so they take effect only
 * under a RelativeLayout parent. The constructor sizes and positions the banner, reads the stored
 * model list from CommonPre and keeps models with a non-empty apk name. It then picks the one at
 * the saved banner position, advances that position with wrap-around and saves it back. Tapping
 * anywhere on the banner calls Util.installApk with the chosen model's download URL.
 */
package com.ralrivel.commsdk.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrivel.commsdk.model.CommonPre;
import com.ralrivel.commsdk.model.PushModel;
import com.ralrivel.commsdk.service.DrawableLoader;
import com.ralrivel.commsdk.util.ResourceUtil;
import com.ralrivel.commsdk.util.Util;

import java.util.ArrayList;
import java.util.List;

public final class WallpaperBanner {
    String downloadUrl = "";
    /**
     * Position preset for the banner. Every constructor resets it to 6, and it is shared by all
     * instances because it is static.
     */
    private static int rulePreset = 0;
    private View rootView;
    private Context context;
    private int bannerHeight;
    ImageView iconView;
    TextView titleView;
    TextView descView;

    private PushModel[] models = new PushModel[6];
    public int bannerIndex = 0;
    private CommonPre prefs;

    public List<PushModel> pushModels;
    private List<PushModel> validModels;

    public WallpaperBanner(final Context ctx) {
        rulePreset = 6;
        this.context = ctx;

        // 加载自定义banner
        rootView = LayoutInflater.from(context).inflate(
                R.layout.common_single_banner, null);
        float bannerH = context.getResources().getDimension(
                R.dimen.mybanner_height);

        bannerHeight = (int) bannerH;
        // The width is the height cast to int and then multiplied by 6, so a 50.7 px height gives
        // a banner 300 px wide.
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
                (int) bannerH * 6, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 1-6: left/right/center horizontally, each at bottom or top
        switch (rulePreset) {
        // rulePreset was just set to 6, so case 6 (centred horizontally at the bottom) is the one
        // taken; the default matches it.
        case 1: {
            bannerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            break;
        }

        case 3: {

            bannerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            break;
        }

        case 2: {
            bannerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            break;
        }
        case 4: {
            bannerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            break;
        }
        case 5: {
            bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            break;
        }
        case 6: {
            bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            break;
        }

        default: {
            bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        }
        rootView.setLayoutParams(bannerParams);

        // 设置图片跟文字以及引导图片的布局
        iconView = (ImageView) rootView.findViewById(R.id.icon);
        // A 50 dp square: at density 2.0 the icon is 100 x 100 px, cropped to fill.
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                (int) (50 * context.getResources().getDisplayMetrics().density),
                (int) (50 * context.getResources().getDisplayMetrics().density));
        iconView.setLayoutParams(iconParams);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 5 dp, which is 10 px at density 2.0.
        int margin = (int) (5 * context.getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams guideParams = new LinearLayout.LayoutParams(
                (int) (50 * context.getResources().getDisplayMetrics().density),
                (int) (50 * context.getResources().getDisplayMetrics().density));
        guideParams.setMargins(margin, margin, margin, margin);

        titleView = (TextView) rootView.findViewById(R.id.title);
        descView = (TextView) rootView.findViewById(R.id.desc);

        // 获取信息
        prefs = CommonPre.getInstance(context);
        this.pushModels = new ArrayList<PushModel>();
        this.validModels = new ArrayList<PushModel>();

        this.pushModels = prefs.getPushModelList();
        if (pushModels != null && pushModels.size() > 0) {
            // filterWithApk appends to the still-empty validModels, leaving only the models with
            // an apk name.
            validModels = filterWithApk(pushModels);
            bannerIndex = prefs.getBannerPosition();
            // Out-of-range stored positions restart at 0. With no valid models the bound is -1, so
            // any stored value resets.
            if (bannerIndex > validModels.size() - 1) {
                bannerIndex = 0;
            }
        }
        if (pushModels.size() > 0) {
            // With no valid model a blank PushModel is used, so the title and description are set
            // from an empty model.
            models[5] = validModels != null ? bannerIndex < validModels.size() ? validModels
                    .get(bannerIndex) : new PushModel() : new PushModel();

            // Example: with 4 valid models and bannerIndex 3, model 3 is shown and 0 is saved.
            // SplashDialog reads and rewrites the same stored position without advancing it.
            bannerIndex++;
            if (bannerIndex > validModels.size() - 1) {
                bannerIndex = 0;
            }

            if (models[5] != null) {
                downloadUrl = models[5].getWallpaperDownloadURL();
            
            DrawableLoader.ImageLoadCallback listener = new DrawableLoader.ImageLoadCallback() {

                @SuppressWarnings("deprecation")
                @Override
                public void onDrawableLoaded(final Drawable drawable) {
                    if (drawable != null) {
                        iconView.setBackgroundDrawable(drawable);
                    }
                }
            };
            // 加载图标

                String iconUrl = models[5].getWallpaperIconURL();
                // With no icon URL the icon keeps the layout's default. Otherwise a drawable
                // returned at once is shown, or the loading image until the callback replaces it.
                if (!TextUtils.isEmpty(iconUrl)) {
                    Drawable iconDrawable = DrawableLoader
                            .getInstance(context).loadDrawableAsync(iconUrl,
                                    listener);

                    if (null != iconDrawable) {
                        iconView.setBackgroundDrawable(iconDrawable);
                    } else {
                        iconView.setBackgroundResource(ResourceUtil
                                .getResourceId(context, "drawable", "loading"));
                    }
                }

                titleView.setText(models[5].getWallpaperName());

                descView.setText(models[5].getWallpaperDesc());
            }
            // Saved only when the stored list is non-empty.
            prefs.saveBannerPositon(bannerIndex);

        }

        /**
         * 引导图以及图片点击动作
         */
        rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // downloadUrl keeps its initial empty value when the stored list is empty, and the
                // tap is then ignored.
                if (!TextUtils.isEmpty(downloadUrl)) {
                    Util.installApk(context, downloadUrl);
                }
            }
        });
    }

    /**
     * Appends the models with a non-empty apk name to the current validModels list and returns
     * that list.
     */
    private List<PushModel> filterWithApk(List<PushModel> models) {
        // Iterates over a copy, leaving the caller's list as is.
        List<PushModel> datas = new ArrayList<PushModel>();
        datas.addAll(models);

        for (int i = 0; i < datas.size(); i++) {
            if (!TextUtils.isEmpty(datas.get(i).getWallpaperApkName())) {
                validModels.add(datas.get(i));
            }
        }

        return validModels;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Banner height in px from mybanner_height, truncated to int; the width set in the constructor
     * is six times this value.
     */
    public int getBannerHeight() {
        return bannerHeight;
    }

}
