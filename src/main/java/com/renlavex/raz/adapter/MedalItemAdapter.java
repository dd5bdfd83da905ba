/*
 * Binds the medal cells of one group into a grid, showing a full or a greyed image depending on
 * each cell's owned flag. Medals listed as owned run a repeating animation. Each cell gets a
 * MedalClickListener that reads medalGroup and ownedFlags back from this adapter. Sizing, context
 * and screen width come from the parent MedalGridAdapter.
 */
package com.renlavex.raz.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.renlavex.raz.R;
import com.renlavex.raz.base.GridViewData;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;

import java.util.List;

public class MedalItemAdapter extends BaseAdapter {
	final MedalGridAdapter host;
	private List<GridViewData> items;
	/**
	 * The parent row's position, used in image names and as the first index into MedalManager
	 * tables.
	 */
	int medalGroup = 0;
	private List<Integer> ownedIds;
	/**
	 * One flag per cell: 0 means not owned, and any other value means owned.
	 */
	int[] ownedFlags;

	public MedalItemAdapter(MedalGridAdapter medalGridAdapter, int index,
			List<GridViewData> row_data, int[] owed, List<Integer> owned) {
		host = medalGridAdapter;
		medalGroup = index;
		items = row_data;
		ownedFlags = owed;
		ownedIds = owned;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridRowHolder viewHolder;
		if (convertView == null) {
			viewHolder = new GridRowHolder();
			convertView = LayoutInflater.from(host.context).inflate(
					R.layout.item_medal_type, null);
			viewHolder.row = (RelativeLayout) convertView
					.findViewById(R.id.medal_gridview_item_row);
			viewHolder.image = (ClickImageView) convertView
					.findViewById(R.id.medal_gridview_item_icon);
			// Screens wider than 1280 get 170 x 201 cells and others get 125 x 148. This is set
			// only at inflation, since it does not depend on the cell.
			if (host.screenWidth > 1280) {// 大平板
				host.setCellPosition(viewHolder.image, 170, 201);
			} else {
				host.setCellPosition(viewHolder.image, 125, 148);
			}
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GridRowHolder) convertView.getTag();
		}
		// The number in the image name comes from the cell data's getLen, not from the grid
		// position.
		int rowId = items.get(position).getLen();
		String smallPicPath = "medal_big_" + medalGroup + "_" + rowId;
		String level = smallPicPath;
		// An unowned cell swaps to the greyed name. For example, group 1 with getLen 4 and flag 0
		// gives "medal_1_4_del", and with a non-zero flag gives "medal_big_1_4".
		if (ownedFlags[position] == 0) {
			level = "medal_" + medalGroup + "_" + rowId + "_del";
		}
		int imageResId = new BaseCommon().getImageId(host.context, level);
		// A resource id of 0 means no image by that name was found, and setImageResource is
		// skipped.
		if (imageResId != 0) {
			viewHolder.image.setImageResource(imageResId);
		}
		// Cells whose position is in ownedIds animate; others call clearAnimation so a recycled
		// cell stops an animation left from another position.
		if (ownedIds != null && ownedIds.contains(position)) {
			CommonAnimation.startShouAnimation(viewHolder.image, 0.8f, 400);
		} else {
			viewHolder.image.clearAnimation();
		}
		boolean flag = ownedFlags[position] == 0 ? false : true;
		viewHolder.image.setOnClickListener(new MedalClickListener(this,
				position, flag));
		return convertView;
	}
}
