/*
 * Shows a list of strings in a popup list, coloring the entry at the position given at
 * construction differently from the rest. No setter is shown, so that highlight stays fixed for
 * the adapter's lifetime. Rows are recycled through StringViewHolder.
 */
package com.renlavex.raz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlavex.raz.R;

import java.util.List;

public class StringListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<String> items;
	private int selectedPosition = 0;

	public StringListAdapter(Context context, List<String> items, int position) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
		this.selectedPosition = position;
	}

	@Override
	public int getCount() {
		// A null or empty list reports 0 rows, so getView and getItem are not called for it.
		if (null != items && items.size() > 0) {
			return items.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StringViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new StringViewHolder(this);
			convertView = this.inflater.inflate(
					R.layout.item_show_string_in_popwindow, null);
			// The label is the view with id city_name in this layout.
			viewHolder.label = (TextView) convertView
					.findViewById(R.id.city_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (StringViewHolder) convertView.getTag();
		}
		String title = this.items.get(position);
		viewHolder.label.setText(title);
		// The chosen entry gets its own color, and every other entry gets -1, the ARGB int for
		// opaque white. Both branches are needed because views are recycled.
		if (selectedPosition == position) {
			viewHolder.label.setTextColor(Color.parseColor("#d37e32"));
		} else {
			viewHolder.label.setTextColor(-1);
		}
		return convertView;
	}
}
