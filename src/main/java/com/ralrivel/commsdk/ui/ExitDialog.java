/*
 * Builds a three-slot exit dialog that promotes PushModel entries and forwards its button taps to
 * an ExitDialogListener. The constructor splits the given list into pinned models (isTop) and the
 * rest, inflates the layout, wires six click targets, then fills the slots. Pinned models go
 * first, and any remaining slots take the other models in round-robin order starting at
 * rotationIndex. Each download button carries its slot's model as a view tag, which onClick passes
 * back with the button id.
 */
package com.ralrivel.commsdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrivel.commsdk.model.CommonPre;
import com.ralrivel.commsdk.model.PushModel;
import com.ralrivel.commsdk.service.DrawableLoader;
import com.ralrivel.commsdk.util.CommonUtil;
import com.ralrivel.commsdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public final class ExitDialog extends Dialog implements
android.view.View.OnClickListener {

    public ExitDialogListener listener;
    /**
     * Pinned models (isTop) in list order, always placed before any others.
     */
    private List<PushModel> topModels;
    
    /**
     * The caller's own list object after the pinned models were removed from it; it is not a
     * separate copy.
     */
    private List<PushModel> rotateModels;

    private Context context ;
    public View rootView;

    // 引导按钮
    private ImageView[] iconViews;
    // 名称
    private TextView[] nameViews;
    // 描述
    private TextView[] descViews;
    private CommonPre prefs;

    /**
     * 轮询下标
     */
    public int rotationIndex = 0;

    /**
     * 置顶个数
     */
    private int topCount = 0;

    /**
     * Only sets the theme; the public constructor does all the setup.
     */
    private ExitDialog(final Context ctx) {
        super(ctx, ResourceUtil.getResourceId(ctx, "style", "EndDialog"));
    }

    public ExitDialog(final Context context, List<PushModel> modelsList) {
        this(context);
        this.context = context ;
        // Must exist before extractTop runs, because extractTop adds to it.
        topModels = new ArrayList<PushModel>();
        rotateModels = extractTop(modelsList);
        prefs = CommonPre.getInstance(context);
        // rotationIndex is still 0 here, so this only matters when no unpinned models remain (0 >=
        // 0).
        if (rotationIndex >= rotateModels.size()) {

            rotationIndex = 0;
        }
        rootView = LayoutInflater.from(context).inflate(
                ResourceUtil.getResourceId(context, "layout", "enddialog"),
                null);
        this.setContentView(rootView);
        rootView.findViewById(
                ResourceUtil.getResourceId(context, "id", "iv_download0"))
                .setOnClickListener(this);
        rootView.findViewById(
                ResourceUtil.getResourceId(context, "id", "iv_download1"))
                .setOnClickListener(this);
        rootView.findViewById(
                ResourceUtil.getResourceId(context, "id", "iv_download2"))
                .setOnClickListener(this);
        rootView.findViewById(ResourceUtil.getResourceId(context, "id", "yes"))
                .setOnClickListener(this);
        rootView.findViewById(ResourceUtil.getResourceId(context, "id", "more"))
                .setOnClickListener(this);
        rootView.findViewById(ResourceUtil.getResourceId(context, "id", "no"))
                .setOnClickListener(this);
        // Needs rootView and both lists to be set, so it must stay last.
        fillViews();
    }

    private void fillViews() {


        nameViews = new TextView[3];
        descViews = new TextView[3];

        iconViews = new ImageView[3];

        nameViews[0] = (TextView) rootView.findViewById(ResourceUtil
                .getResourceId(context, "id", "tv_name1"));
        nameViews[1] = (TextView) rootView.findViewById(ResourceUtil
                .getResourceId(context, "id", "tv_name2"));
        nameViews[2] = (TextView) rootView.findViewById(ResourceUtil
                .getResourceId(context, "id", "tv_name3"));
        descViews[0] = (TextView) rootView.findViewById(ResourceUtil
                .getResourceId(context, "id", "tv_esc1"));
        descViews[1] = (TextView) rootView.findViewById(ResourceUtil
                .getResourceId(context, "id", "tv_esc2"));
        descViews[2] = (TextView) rootView.findViewById(ResourceUtil
                .getResourceId(context, "id", "tv_esc3"));
        iconViews[0] = (ImageView) rootView.findViewById(ResourceUtil
                .getResourceId(context, "id", "iv_icon1"));
        iconViews[1] = (ImageView) rootView.findViewById(ResourceUtil
                .getResourceId(context, "id", "iv_icon2"));
        iconViews[2] = (ImageView) rootView.findViewById(ResourceUtil
                .getResourceId(context, "id", "iv_icon3"));


        // Example: 1 pinned model and 2 others with rotationIndex 0 give slot 0 = pinned, slot 1 =
        // other 0 and slot 2 = other 1, and rotationIndex then wraps back to 0.
        topCount = 0;

        // At most three top models are shown, because the slot arrays have length 3.
        if (topModels.size() != 0) {
            for (int i = 0; i < topModels.size() && topCount < 3; i++) {
                bindItem(topCount, topCount, topModels);
                topCount++;
            }
        }
        if (rotateModels != null && rotateModels.size() != 0)

        {
            // Fills the slots left after the pinned ones. With a single other model, every
            // remaining slot shows it; with none, those slots keep whatever the layout defines.
            for (int i = 0; i < 3 - topCount; i++) {
                bindItem(topCount + i, rotationIndex, rotateModels);
                // Advance and wrap so the index always stays within rotateModels.
                if (rotationIndex < rotateModels.size() - 1) {
                    rotationIndex++;
                } else {
                    rotationIndex = 0;
                }

            }
        }

    }

    /**
     * slot is 0-2. modelIndex must be valid for the given list.
     */
    private void bindItem(final int slot, int modelIndex,
            List<PushModel> models) {

        // Slot n uses the 1-based views tv_name(n+1), tv_esc(n+1) and iv_icon(n+1), but the
        // 0-based button iv_download(n).
        final PushModel model = models.get(modelIndex);
        nameViews[slot].setText(model.getWallpaperName());
        descViews[slot].setText(model.getWallpaperDesc());

        final View itemIcon = iconViews[slot];

        DrawableLoader.ImageLoadCallback listener = new DrawableLoader.ImageLoadCallback() {

            @SuppressWarnings("deprecation")
            @Override
            public void onDrawableLoaded(final Drawable drawable) {
                if (drawable != null) {
                    itemIcon.setBackgroundDrawable(drawable);
                }
            }
        };
        // 加载图标

            Drawable iconDrawable = DrawableLoader.getInstance(context)
                    .loadDrawableAsync(model.getWallpaperIconURL(), listener);

            // A non-null return means the icon was available at once and is shown now; otherwise
            // the callback sets it when loading finishes.
            if (null != iconDrawable) {
                iconViews[slot].setBackgroundDrawable(iconDrawable);
            }

        // This tag is what onClick reads back and passes to onDownload.
        rootView.findViewById(
                ResourceUtil.getResourceId(context, "id",
                        "iv_download" + String.valueOf(slot))).setTag(
                model);
    }

    private List<PushModel> extractTop(List<PushModel> models) {


        // Changes the caller's list in place: pinned models are copied into topModels, then
        // removed from the list, and the same list is returned.
        for (int i = 0; i < models.size(); i++) { 
            if (models.get(i).isTop()) {
                topModels.add(models.get(i));
            }
        }
        models.removeAll(topModels);

        return models;
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        // Only the download buttons carry a tag, so pushModel is null for yes, more and no.
        PushModel pushModel = (PushModel) v.getTag();
       
    
        // With no listener every tap is ignored. The dialog never dismisses itself here, so
        // closing it is up to the listener.
        if (listener != null) {
            if (id == ResourceUtil.getResourceId(context, "id", "iv_download0")
                    || id == ResourceUtil.getResourceId(context, "id",
                            "iv_download1")
                    || id == ResourceUtil.getResourceId(context, "id",
                            "iv_download2")) {

                // Without a mounted SD card the download is refused with a short toast, and the
                // listener is not called.
                if (!CommonUtil.isSdCardMounted()) {

                    Toast.makeText(
                            context,
                            context.getResources().getString(
                                    ResourceUtil.getResourceId(context,
                                            "string",
                                            "wallpaperMarket_sdNoExsist")),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                listener.onDownload(id, pushModel);
            } else if (id == ResourceUtil.getResourceId(context, "id", "yes")) {
                listener.onYes();
            } else if (id == ResourceUtil.getResourceId(context, "id", "more")) {
                listener.onMore();

            } else if (id == ResourceUtil.getResourceId(context, "id", "no")) {
                listener.onNo();
            }
        }
    }

  }
