/*
 * Binds one row per medal group, each holding a nested grid of medal cells. getView picks a
 * background and icon for the row by its position. It then gives the row's MyGridView a new
 * MedalItemAdapter, built from that row's grid data, its owned flags from medalIndexes and the
 * owned ids for that row. The nested adapters call back into context, screenWidth and
 * setCellPosition, so those members are shared with MedalItemAdapter and MedalClickListener.
 */
package com.renlavex.raz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.R;
import com.renlavex.raz.base.GridViewData;
import com.renlavex.raz.base.ListviewData;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.custom.MyGridView;
import com.renlavex.raz.data.MedalManager;
import com.renlavex.raz.utils.LayoutParameters;

import java.util.List;

public class MedalGridAdapter extends BaseAdapter {
	Context context;
	private List<ListviewData> rows;
	private LayoutInflater inflater;
	private float scaleX = 1f;
	private float scaleY = 1f;
	/**
	 * One int array per row. Its length sets the row count, and each inner array becomes the owned
	 * flags of that row's cells.
	 */
	private int[][] medalIndexes;
	/**
	 * Parsed once from the constructor's string array by StringBiz.subValue, then filtered per row
	 * with StringBiz.itemContains.
	 */
	private List<MedalManager> ownedIds;
	int screenWidth;// 平板屏幕宽度

	public MedalGridAdapter(Context context, List<ListviewData> rows,
			float scaleX, float scaleY, int screenWidth,
			int[][] medalIndexObject, String[] ownedIdObjects) {
		this.context = context;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.rows = rows;
		this.medalIndexes = medalIndexObject;
		this.screenWidth = screenWidth;
		this.ownedIds = StringBiz.subValue(ownedIdObjects);
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Places the row's icon in a scaled 133 x 40 box with a bottom offset of -7 and no side
	 * offset. It is positioned by mode 3 relative to the view with the given id.
	 */
	private void setMedalPosition(View container_view, int id) {
		int w = 133;
		int h = 40;
		int pd_b = -7;
		int pd_rl = 0;
		RelativeLayout.LayoutParams params = LayoutParameters.setViewCenterParams(w, h, pd_b,
				pd_rl, 3, id, scaleX, scaleY);
		container_view.setLayoutParams(params);
	}

	/**
	 * Called by MedalItemAdapter to size each cell image, using this adapter's scale factors.
	 */
	final void setCellPosition(View container_view, int w, int h) {
		RelativeLayout.LayoutParams params = LayoutParameters.setViewCenterParams(w, h, 0,
				this.scaleX, this.scaleY);
		container_view.setLayoutParams(params);
	}

	/**
	 * The row container is 408 base units wide and wraps its height, with a padding argument of
	 * 20.
	 */
	private void setViewPosition(View container_view) {
		int w = 408;
		int h = RelativeLayout.LayoutParams.WRAP_CONTENT;
		int ph = 20;
		RelativeLayout.LayoutParams params = LayoutParameters.setViewCenterParams(w, h, ph,
				this.scaleX, this.scaleY);
		container_view.setLayoutParams(params);
	}

	@Override
	public int getCount() {
		// The row count comes from medalIndexes, so rows must have at least as many entries for
		// rows.get(position) in getView.
		return medalIndexes.length;
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null and getItemId returns 0 for every row, so callers cannot look rows
		// up through these methods.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MedalRowHolder viewHolder;
		if (convertView == null) {
			viewHolder = new MedalRowHolder(this);
			convertView = inflater.inflate(R.layout.item_medal_gridview_item,
					null);
			viewHolder.grid = (MyGridView) convertView
					.findViewById(R.id.medal_item_grid);
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.medal_item_icon);
			viewHolder.row = (RelativeLayout) convertView
					.findViewById(R.id.medal_type_row);
			// Positions are set only at inflation; recycled rows keep them.
			setViewPosition(viewHolder.row);
			setMedalPosition(viewHolder.icon, R.id.medal_type_row);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MedalRowHolder) convertView.getTag();
		}
		// Rows 1 to 6 each get their own background and icon. Row 0 and any row past 6 share the
		// zhuanxiang background, and setImageResource(0) clears the icon.
		if (position == 0) {
			viewHolder.row.setBackgroundResource(R.drawable.medal_zhuanxiang_bg);
			viewHolder.icon.setImageResource(0);
		} else if (position == 1) {
			viewHolder.row.setBackgroundResource(R.drawable.ic_medal_chengjiu_bg);
			viewHolder.icon.setImageResource(R.drawable.ic_medal_chengjiu);
		} else if (position == 2) {
			viewHolder.row.setBackgroundResource(R.drawable.ic_medal_kulian_bg);
			viewHolder.icon.setImageResource(R.drawable.ic_medal_kulian);
		} else if (position == 3) {
			viewHolder.row.setBackgroundResource(R.drawable.ic_medal_lajixiang_bg);
			viewHolder.icon.setImageResource(R.drawable.ic_medal_lajixiang);
		} else if (position == 4) {
			viewHolder.row.setBackgroundResource(R.drawable.ic_medal_liangenshuo_bg);
			viewHolder.icon.setImageResource(R.drawable.ic_medal_liangenshuo);
		} else if (position == 5) {
			viewHolder.row.setBackgroundResource(R.drawable.ic_medal_mianqidaidui_bg);
			viewHolder.icon.setImageResource(R.drawable.ic_medal_mianqidaidui);
		} else if (position == 6) {
			viewHolder.row.setBackgroundResource(R.drawable.ic_medal_taiyoushu_bg);
			viewHolder.icon.setImageResource(R.drawable.ic_medal_taiyoushu);
		} else {
			viewHolder.row.setBackgroundResource(R.drawable.medal_zhuanxiang_bg);
			viewHolder.icon.setImageResource(0);
		}
		List<GridViewData> row_data = rows.get(position).getGridData();
		List<Integer> owned = StringBiz.itemContains(ownedIds, position);
		// A new nested adapter is created on every bind, so a recycled row always shows the grid
		// for its current position.
		MedalItemAdapter adapter = new MedalItemAdapter(this, position,
				row_data, medalIndexes[position], owned);
		viewHolder.grid.setAdapter(adapter);
		return convertView;
	}
}
