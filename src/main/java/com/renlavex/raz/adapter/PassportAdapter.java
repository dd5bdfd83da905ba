/*
 * Lists one page per entry of LetterResources.ppPageVariants, showing a page image loaded from
 * storage once that page counts as completed and a placeholder before then. The constructor keeps
 * only the context and an inflater. setSelectIndex marks one row as selected, and every bind sets
 * the selected state explicitly so recycled views follow it.
 */
package com.renlavex.raz.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renlavex.raz.R;
import com.renlavex.raz.data.LetterResources;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.ConstantEp;

public class PassportAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * -1 means no row is selected.
	 */
	private int selectedIndex = -1;

	public PassportAdapter(Context context, String[] path_urls, float scale) {
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setSelectIndex(int i) {
		selectedIndex = i;
	}

	@Override
	public int getCount() {
		return LetterResources.ppPageVariants.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PassportViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new PassportViewHolder();
			convertView = inflater.inflate(R.layout.item_passport_page, null);
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.pass_page_icon);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PassportViewHolder) convertView.getTag();
		}
		// The selected state is set in both branches because a recycled view may still carry it
		// from another position.
		if (position == selectedIndex) {
			convertView.setSelected(true);
		} else {
			convertView.setSelected(false);
		}
		// The drawable is read from ConstantEp.path_passport_images, the first entry of the page's
		// variant row, and ".png". It is loaded before the completion check, so it is read even
		// when the placeholder is shown.
		Drawable cell_z = Drawable
				.createFromPath(ConstantEp.path_passport_images
						+ LetterResources.ppPageVariants[position][0] + ".png");
		// The completion key uses integer division, adding position / 5 to the position; for
		// example, position 4 gives 4, position 7 gives 8 and position 12 gives 14.
		boolean isComleted = CommonUtil.isCompleted(context, position / 5
				+ position);
		if (isComleted) {
			viewHolder.icon.setImageDrawable(cell_z);
		} else {
			viewHolder.icon.setImageResource(R.drawable.shouzhang_w);
		}
		return convertView;
	}
}
