/*
 * Handles a tap on one book in the library grid: a locked book in a later row starts a purchase,
 * and any other tap logs usage, stores the book's level and opens that book's game screen.
 */
package com.renlavex.raz.ebook_africa.activity;

import android.content.Intent;
import android.view.View;

import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.utils.CommonSharePreferences;

public class BookClickListener implements View.OnClickListener {

	final LibraryAfricaAdapter adapter;
	String usageTag;
	int row;
	int column;
	int position;

	public BookClickListener(LibraryAfricaAdapter adapter, String usageTag,
			int row, int column, int position) {
		super();
		this.adapter = adapter;
		this.usageTag = usageTag;
		this.row = row;
		this.column = column;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Row 0 never goes to purchase; later rows buy only when neither the whole-pack flag nor
		// this position's buyStatus entry is set.
		if (row > 0
				&& !adapter.activity.isBought
				&& (Integer) adapter.activity.buyStatus[position] == 0) {
			adapter.buyBook(position);
		} else {
			EventTracker.logEventWithValue(adapter.context, "Usage",
					new StringBuilder(String.valueOf(usageTag)).append("3")
							.toString());

			// Grid position becomes a book number, e.g. row 4, column 1 gives 13, stored with
			// offsetLevel 20 as (20 + 13) * 10 + 5 = 335.
			int level_index = row * 3 + column;

			CommonSharePreferences.setOneBookLevel(adapter.context,
					(adapter.activity.offsetLevel + level_index) * 10 + 5);
			// Books 13, 16 and 17 have their own activities; others from 1 to 20 share
			// EbookAfricaGameActivity with a 0-based index, and values outside that range open
			// nothing.
			if (level_index > 0 && level_index <= 20) {
				if (level_index == 13) {
					adapter.context.startActivity(new Intent(adapter.context,
							AfricaGame13Activity.class));
				} else if (level_index == 16) {
					adapter.context.startActivity(new Intent(adapter.context,
							AfricaGame16Activity.class));
				} else if (level_index == 17) {
					adapter.context.startActivity(new Intent(adapter.context,
							AfricaGame17Activity.class));
				} else {
					adapter.context.startActivity(new Intent(adapter.context,
							EbookAfricaGameActivity.class).putExtra(
							"index_value", level_index - 1));
				}
			}
		}

	}

}
