/*
 * Supplies list rows for the items strings, reusing inflated rows through a PageOneViewHolder kept
 * in each row's tag. A tap on a row's level button makes that row selectedIndex, redraws the list
 * so only that row shows this adapter's own background, clicks the row layout and records the
 * choice through ActivityBiz. The play button plays the fragment's sound for that row.
 */
package com.renlavex.raz.ebook_b.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.utils.BaseCommon;

import java.util.List;

/**
 * Level list adapter for LevelBGameFragment (page 1 of the book). Row n shows item n and icon n
 * and plays sound n + 1.
 */
public class LevelBItemAdapter extends BaseAdapter {

	final LevelBGameFragment fragment;
	private Context context;
	private List<String> items;
	private LayoutInflater inflater;
	/**
	 * -1 means no row is selected, so every row shows the fragment's background until the first
	 * tap.
	 */
	int selectedIndex = -1;

	public LevelBItemAdapter(LevelBGameFragment fragment, Context context, List<String> items) {
		super();
		this.fragment = fragment;
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Used only for the selected row, indexed by row position like fragment.backgroundResIds.
	 */
	private int[] backgroundIds = { 
			R.drawable.drawable_0ad7,
			R.drawable.drawable_0ad8,
			R.drawable.drawable_0ad9,
			R.drawable.drawable_0ada };

	@Override
	public int getCount() {
		// A null list shows as an empty list rather than failing.
		return items != null ? items.size() : 0;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final PageOneViewHolder holder;
		if (convertView == null) {
			holder = new PageOneViewHolder(null);
			convertView = inflater.inflate(R.layout.answer_item, null);
			holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.game_list_item_bg);
			holder.playButton = (Button) convertView.findViewById(R.id.ebook_game_play_icon);
			holder.levelButton = (Button) convertView.findViewById(R.id.game_list_item_choice);
			holder.titleText = (TextView) convertView.findViewById(R.id.game_list_item_text);
			convertView.setTag(holder);
		} else {
			holder = (PageOneViewHolder) convertView.getTag();
		}
		// Rows at or past the fragment's background count get no background call, so a recycled
		// row keeps the background it was last given.
		if (position < fragment.backgroundResIds.length) {
			if (position == selectedIndex) {
				holder.levelButton.setBackgroundResource(backgroundIds[position]);
			} else {
				holder.levelButton.setBackgroundResource(fragment.backgroundResIds[position]);
			}
		}
		holder.titleText.setText(items.get(position));
		// Listeners are set again on every bind so they capture this binding's position, not the
		// one the recycled row had before.
		holder.levelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectedIndex = position;
				// Rebinding every row is what returns the previously selected row to the
				// fragment's background.
				notifyDataSetChanged();
				holder.rowLayout.performClick();
				ActivityBiz.changeChoiceLevelBStatus(1, position);
			}
		});
		// For example, with five levelBPaths, rows 0 to 3 play paths 1 to 4 and row 4 plays
		// nothing.
		holder.playButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Row n plays levelBPaths[n + 1]; path 0 belongs to the page's play button.
				if (position < fragment.levelBPaths.length - 1)
					fragment.playSound(BaseCommon.pathLevelBGame + fragment.levelBPaths[position + 1]);
			}
		});
		return convertView;
	}

}
