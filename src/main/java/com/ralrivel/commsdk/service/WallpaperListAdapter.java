/*
 * Serves the promotion models to the ListView by position, with the position as the item id. Each
 * row's text and icon come from its model, and the icon is looked up through DrawableLoader's
 * shared cache. A cached icon is set at once; otherwise the row is shown empty and filled when the
 * fetch ends.
 */
package com.ralrivel.commsdk.service;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrivel.commsdk.model.PushModel;
import com.ralrivel.commsdk.util.ResourceUtil;

import java.util.List;

/**
 * Rows of the promotion list (layout wallpaperlistview_item): icon, name and description. An icon
 * that arrives later is set on the row still showing its URL, found in the ListView by tag.
 */
public final class WallpaperListAdapter extends BaseAdapter {

	private Context context;
	private List<PushModel> models;
	private ListView listView;

	public WallpaperListAdapter(Context context, List<PushModel> models, ListView listView) {
		this.context = context;
		this.models = models;
		this.listView = listView;
	}

	public int getCount() {
		return models.size();
	}

	public Object getItem(int position) {
		return models.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its old text, tag and icon until the steps below overwrite all
		// three.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					ResourceUtil.getResourceId(context, "layout", "wallpaperlistview_item"), parent, false);
		}
		PushModel model = models.get(position);
		((TextView) convertView.findViewById(ResourceUtil.getResourceId(context, "id", "tvWallpaperName")))
				.setText(model.getWallpaperName());
		((TextView) convertView.findViewById(ResourceUtil.getResourceId(context, "id", "tvWallpaperDesc")))
				.setText(model.getWallpaperDesc());
		ImageView icon = (ImageView) convertView.findViewById(ResourceUtil.getResourceId(context, "id", "tvWallpaperIcon"));
		final String url = model.getWallpaperIconURL();
		// The tag has to be set before the load starts, because the callback finds the row by this
		// tag. A recycled row that now shows another URL no longer matches, so a late icon for its
		// old URL is not put on it.
		icon.setTag(url);
		Drawable drawable = DrawableLoader.getInstance(context).loadDrawableAsync(url, new DrawableLoader.ImageLoadCallback() {
			public void onDrawableLoaded(Drawable drawable) {
				View row = listView.findViewWithTag(url);
				if (row != null) {
					((ImageView) row).setImageDrawable(drawable);
				}
			}
		});
		// While the icon is being fetched, the drawable is null, which clears any icon a recycled
		// row still shows.
		icon.setImageDrawable(drawable);
		return convertView;
	}
}
