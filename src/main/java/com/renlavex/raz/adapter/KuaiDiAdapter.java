/*
 * Binds a list of KuaiDiData entries to item_kuaidi rows, each showing the entry's context text
 * and time. The entry at position 0 is drawn with a distinct icon and text color, and all later
 * entries share a gray icon and a second color. Views are recycled through KuaiDiViewHolder, so
 * each bind must reset both the icon and the text colors.
 */
package com.renlavex.raz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.base.KuaiDiData;

import java.util.List;

public class KuaiDiAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<KuaiDiData> items;

	public KuaiDiAdapter(Context context, List<KuaiDiData> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item id is just the list position, so ids are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		KuaiDiViewHolder viewHolder;
		// On first use the three views are found once and kept in the holder stored as the view's
		// tag; later binds read them back from the tag.
		if (convertView == null) {
			viewHolder = new KuaiDiViewHolder(this);
			convertView = inflater.inflate(R.layout.item_kuaidi, null);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.kuaidi_content_time);
			// The content text lives in a view whose id is city_name in this layout.
			viewHolder.contentView = (TextView) convertView
					.findViewById(R.id.city_name);
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.kuaidi_content_icon);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (KuaiDiViewHolder) convertView.getTag();
		}
		KuaiDiData data = items.get(position);
		viewHolder.contentView.setText(data.getContext());
		viewHolder.timeView.setText(data.getTime());
		// Only the first entry gets the green-center icon and highlight color. Both branches set
		// the icon and both text colors, because a recycled view may come from position 0 and
		// would otherwise keep the highlight.
		if (position == 0) {
			viewHolder.icon
					.setImageResource(R.drawable.ic_mall_kuaidi_green_center);
			viewHolder.contentView.setTextColor(Color.parseColor("#f96a4e"));
			viewHolder.timeView.setTextColor(Color.parseColor("#f96a4e"));
		} else {
			viewHolder.icon.setImageResource(R.drawable.ic_mall_kuaidi_gray);
			viewHolder.contentView.setTextColor(Color.parseColor("#ff000000"));
			viewHolder.timeView.setTextColor(Color.parseColor("#ff000000"));
		}
		return convertView;
	}
}
