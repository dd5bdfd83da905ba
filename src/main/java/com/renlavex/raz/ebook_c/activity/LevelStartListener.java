/*
 * Opens EbookBGameActivity for one book unless it is locked, in which case gotoBuyOrLogin runs;
 * the lock test is the same as in LevelPlayListener. Before opening, it logs a usage event and
 * stores the book's level key.
 */
package com.renlavex.raz.ebook_c.activity;

import android.content.Intent;
import android.view.View;

import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.ebook_b.activity.EbookBGameActivity;
import com.renlavex.raz.utils.CommonSharePreferences;

/**
 * 介绍按钮 监听跳转到每集开始页
 *
 */
public class LevelStartListener implements View.OnClickListener {
	String title;
	int row, column, statusIndex;
	final LevelGridAdapter adapter;
	public LevelStartListener(LevelGridAdapter adapter, String title, int row, int column, int statusIndex) {
		this.adapter = adapter;
		this.title = title;
		this.row = row;
		this.column = column;
		this.statusIndex = statusIndex;
	}

	@Override
	public void onClick(View v) {
		if (row > 0 && !adapter.activity.bookPurchased
				&& (Integer) adapter.activity.buyStatus[statusIndex] == 0) {
			adapter.gotoBuyOrLogin(statusIndex);
		} else {
			 
			// The event value is the book title followed by "3"; a null title gives "null3".
			EventTracker.logEventWithValue(adapter.context, "Usage", title+ "3");

			int pageIndex = row * 3 + column;
			// The key is (pageDuration + pageIndex) * 10 + 5, which is the book number used by
			// bindBookImages times ten plus five. For example, pageDuration 0, row 1 and column 2
			// give 55.
			CommonSharePreferences.setOneBookLevel(adapter.context,
					(adapter.activity.pageDuration + pageIndex) *10+ 5);
			// The game receives a zero-based index and only opens for book numbers 1 to 20; the
			// event and stored key are written either way.
			if (pageIndex > 0 && pageIndex <= 20) {
				adapter.context.startActivity(new Intent(adapter.context,
						EbookBGameActivity.class).putExtra("index_value",
						pageIndex - 1));
			}
		}
	}

}
