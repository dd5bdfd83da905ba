/*
 * Binds ranked items to rows showing a one-based rank, a name and two numeric fields. The items
 * come from one of two page selections, chosen at construction. Rows are recycled through a holder
 * kept as the view's tag, and the first three ranks get their own icon and color.
 */
package com.renlavex.raz.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.data.PageSelection;

public class RankListAdapter extends BaseAdapter {

	private PageSelection primaryData;
	private PageSelection secondaryData;
	/**
	 * Picks the data source for count, item and view requests; no method here changes it after
	 * construction.
	 */
	private boolean usePrimaryData = false;
	private LayoutInflater inflater;
	private Context context;
	private Activity activity;

	public RankListAdapter(Context context, PageSelection primaryData,
			PageSelection secondaryData, boolean usePrimaryData) {
		this.context = context;
		// The context must be an Activity, or this cast throws ClassCastException.
		this.activity = (Activity) context;
		this.primaryData = new PageSelection();
		this.secondaryData = new PageSelection();
		this.primaryData = primaryData;
		this.secondaryData = secondaryData;
		this.usePrimaryData = usePrimaryData;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * 释放资源
	 */

	public void clearData() {
		// Both references become null, while getCount, getItem and getView read through them, so
		// the list must not be asked to redraw afterward.
		this.primaryData = null;
		this.secondaryData = null;
	}

	public int getCount() {
		// The count follows whichever selection is active; the other is never consulted.
		return usePrimaryData ? primaryData.items.size() : secondaryData.items.size();
	}

	public Object getItem(int position) {
		return usePrimaryData ? primaryData.items.get(position)
				: secondaryData.items.get(position);
	}

	public long getItemId(int position) {
		// Row position serves as the id, so an item's id changes whenever items shift.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		// On first use the row is inflated and its text views are cached in a holder; a recycled
		// row reuses the holder from its tag and skips the lookups.
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = inflater.inflate(R.layout.item_apprank, null);
			holder.indexText = (TextView) convertView.findViewById(R.id.index);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.lengthText = (TextView) convertView.findViewById(R.id.length);
			holder.dateText = (TextView) convertView.findViewById(R.id.date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Rank is one-based: position 0 displays "1".
		holder.indexText.setText((position + 1)+"");
		if (usePrimaryData) {
			holder.nameText.setText(primaryData.items.get(position).name);
			// lengthText shows frameCount and dateText shows frameWidth, each turned into text by
			// concatenating with an empty string.
			holder.lengthText.setText(primaryData.items.get(position).frameCount + "");
			holder.dateText.setText(primaryData.items.get(position).frameWidth+"");
		} else {
			holder.nameText.setText(secondaryData.items.get(position).name);
			holder.lengthText.setText(secondaryData.items.get(position).frameCount + "");
			holder.dateText.setText(secondaryData.items.get(position).frameWidth + "");
		}
		Drawable drawable ;
		// Every branch sets both the icon and all four colors because rows are recycled: a view
		// that showed rank 1 and is reused for position 5 would otherwise keep the first-place
		// icon and color.
		if (position == 0) {
		    drawable= activity.getResources().getDrawable(R.drawable.icon_apprank_jiangbei);
			// setCompoundDrawables draws within the drawable's bounds, so the bounds are first set
			// to its minimum size; with empty bounds it would draw nothing.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.indexText.setCompoundDrawables(null, null, drawable, null);
			holder.indexText.setTextColor(context.getResources().getColor(R.color.list_rank_first));
			holder.nameText.setTextColor(context.getResources().getColor(R.color.list_rank_first));
			holder.lengthText.setTextColor(context.getResources().getColor(R.color.list_rank_first));
			holder.dateText.setTextColor(context.getResources().getColor(R.color.list_rank_first));
		} else if (position == 1) {
			drawable = activity.getResources().getDrawable(R.drawable.icon_apprank_yinbei);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.indexText.setCompoundDrawables(null, null, drawable, null);
			holder.indexText.setTextColor(context.getResources().getColor(R.color.list_rank_second));
			holder.nameText.setTextColor(context.getResources().getColor(R.color.list_rank_second));
			holder.lengthText.setTextColor(context.getResources().getColor(R.color.list_rank_second));
			holder.dateText.setTextColor(context.getResources().getColor(R.color.list_rank_second));
		} else if (position == 2) {
			drawable = activity.getResources().getDrawable(R.drawable.icon_apprank_tongbei);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.indexText.setCompoundDrawables(null, null, drawable, null);
			holder.indexText.setTextColor(context.getResources().getColor(R.color.list_rank_third));
			holder.nameText.setTextColor(context.getResources().getColor(R.color.list_rank_third));
			holder.lengthText.setTextColor(context.getResources().getColor(R.color.list_rank_third));
			holder.dateText.setTextColor(context.getResources().getColor(R.color.list_rank_third));
		} else {
			// Positions 3 and beyond share a plain number background and the normal title color.
			drawable = activity.getResources().getDrawable(R.drawable.apprank_list_num_normal_bg);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.indexText.setCompoundDrawables(null, null, drawable, null);
			holder.indexText.setTextColor(context.getResources().getColor(R.color.list_title));
			holder.nameText.setTextColor(context.getResources().getColor(R.color.list_title));
			holder.lengthText.setTextColor(context.getResources().getColor(R.color.list_title));
			holder.dateText.setTextColor(context.getResources().getColor(R.color.list_title));
		}
		return convertView;
	}
}
