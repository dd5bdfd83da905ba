/*
 * Shows one image per resource id from the list.
 */
package com.renlavex.raz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * 魔法卡片列表：每行一张卡片的图标。
 */
public class MofaCardAdapter extends BaseAdapter {

	private Context context;
	private List<Integer> iconResIds;

	public MofaCardAdapter(Context context, List<Integer> iconResIds) {
		this.context = context;
		this.iconResIds = iconResIds;
	}

	@Override
	public int getCount() {
		return iconResIds.size();
	}

	@Override
	public Object getItem(int position) {
		return iconResIds.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView icon;
		// New rows are built in code: full width, with the height following the image because
		// adjustViewBounds is on.
		if (convertView == null) {
			icon = new ImageView(context);
			icon.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			icon.setAdjustViewBounds(true);
		} else {
			// A recycled row is the ImageView itself, so it can be cast directly.
			icon = (ImageView) convertView;
		}
		icon.setImageResource(iconResIds.get(position));
		return icon;
	}
}
