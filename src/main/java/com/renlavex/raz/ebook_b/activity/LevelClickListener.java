/*
 * Handles taps on the third button of each book in the level grid. A locked book in a row after
 * the first goes to the buy-or-login flow. Otherwise the tap logs a Usage event and stores an
 * encoded book level in shared preferences. For books 1 to 20 it also opens EbookBGameActivity.
 */
package com.renlavex.raz.ebook_b.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.utils.CommonSharePreferences;

public class LevelClickListener implements View.OnClickListener {
	String title;
	int rowIndex;
	int column;
	int lockIndex;

	final LevelGridAdapter adapter;

	public LevelClickListener(LevelGridAdapter levelgridadapter, String s, int i, int j, int k) {
		adapter = levelgridadapter;
		title = s;
		rowIndex = i;
		column = j;
		lockIndex = k;
	}

	@Override
	public void onClick(View v) {
		// Same lock test as the five-function listener: a row above 0, no full purchase, and
		// buyStatus 0 at lockIndex.
		if (rowIndex > 0 && !adapter.activity.hasPurchased && ((Integer) adapter.activity.buyStatus[lockIndex]).intValue() == 0) {
			adapter.gotoBuyOrLogin(lockIndex);
			return;
		}

		// The event value is the title with "3" appended; a null title gives "null3".
		EventTracker.logEventWithValue(adapter.context, "Usage", (new StringBuilder(String.valueOf(title))).append("3").toString());
		// Book number is row*3 + column, so row 2, column 3 gives 9. With offset 0 the stored
		// level is 95. The game opens only for 1 to 20 and receives the zero-based index bookNumber-1.
		int bookNumber = rowIndex * 3 + column;
		// Stored before the range check, so books outside 1 to 20 still update the saved level.
		CommonSharePreferences.setOneBookLevel(adapter.context, (adapter.activity.levelOffset + bookNumber) * 10 + 5);
		if (bookNumber > 0 && bookNumber <= 20) {
			Context context = adapter.context;
			Intent intent = (new Intent(adapter.context, com.renlavex.raz.ebook_b.activity.EbookBGameActivity.class)).putExtra("index_value", bookNumber - 1);
			context.startActivity(intent);
			return;
		}
	}

}
