/*
 * Opens EbookFiveFunctionLevelCActivity for one book, passing its number and, when the library
 * list is loaded, the book's text path and imagePath as youkuId. When the book is locked, it runs
 * gotoBuyOrLogin instead.
 */
package com.renlavex.raz.ebook_c.activity;

import android.content.Intent;
import android.view.View;

/**
 * 进入每集文章播放页
 *
 */
public class LevelPlayListener implements View.OnClickListener {
	String title;
	boolean audioChecked;
	int row, column, statusIndex;
	final LevelGridAdapter adapter;
	public LevelPlayListener(LevelGridAdapter adapter, String title, boolean audioChecked, int row, int column, int statusIndex) {
		this.adapter = adapter;
		this.title = title;
		this.audioChecked = audioChecked;
		this.row = row;
		this.column = column;
		this.statusIndex = statusIndex;
	}

	@Override
	public void onClick(View v) {
		// level is the 1-based book number, e.g. row 1, column 2 gives 5. libraryItems is read at
		// level - 1, so it must hold at least level items.
		int level = row * 3 + column;
		// Row 0 is always open. Other rows are locked when the whole set is not purchased and
		// buyStatus[statusIndex] is 0.
		if (row > 0 && !adapter.activity.bookPurchased
				&& (Integer) adapter.activity.buyStatus[statusIndex] == 0) {
			adapter.gotoBuyOrLogin(statusIndex);
		} else {

			// Without a loaded library list the player still opens, with an empty path and
			// youkuId.
			if (adapter.activity.libraryItems != null
					&& adapter.activity.libraryItems.size() > 0) {
				String youkuId = adapter.activity.libraryItems.get(level - 1).imagePath;
				
				adapter.context.startActivity(new Intent(adapter.context,
						EbookFiveFunctionLevelCActivity.class)
						.putExtra("level", level)
						.putExtra("path", adapter.activity.libraryItems.get(level - 1).text)
						.putExtra("youkuId", youkuId));
			} else {
				adapter.context.startActivity(new Intent(adapter.context,
						EbookFiveFunctionLevelCActivity.class)
						.putExtra("level", level).putExtra("path", "")
						.putExtra("youkuId", ""));
			}
		}
	}

}
