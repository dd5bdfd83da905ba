/*
 * Handles taps on a book's cover and its first two buttons in the level grid. A tap on a locked
 * book in any row after the first goes to the buy-or-login flow. Any other tap opens
 * EbookFiveFunctionLevelBActivity with the book number as "level". Book details come from
 * purchaseItems when it has entries, else empty strings.
 */
package com.renlavex.raz.ebook_b.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public class FiveFunctionClickListener implements View.OnClickListener {
	String title;
	int rowIndex;
	int column;
	/**
	 * Index into the activity's buyStatus array, also handed to gotoBuyOrLogin.
	 */
	int lockIndex;

	final LevelGridAdapter adapter;

	boolean enabled;

	public FiveFunctionClickListener(LevelGridAdapter levelgridadapter, String s, boolean flag, int i, int j, int k) {
		adapter = levelgridadapter;
		title = s;
		enabled = flag;
		rowIndex = i;
		column = j;
		lockIndex = k;
	}

	@Override
	public void onClick(View v) {
		// A buyStatus value of 0 is the same value that makes the lock icon VISIBLE in
		// LevelGridAdapter.getView, so this test matches a shown lock; row 0 is never blocked
		// here.
		if (rowIndex > 0 && !adapter.activity.hasPurchased && (Integer) adapter.activity.buyStatus[lockIndex] == 0) {
			adapter.gotoBuyOrLogin(lockIndex);
			return;
		}

		// level is a 1-based book number, so a non-empty purchaseItems must hold at least level entries.
		// The entry's text is sent as "path" and its imagePath as "youkuId".
		int level = rowIndex * 3 + column;
		if (adapter.activity.purchaseItems != null && adapter.activity.purchaseItems.size() > 0) {
			String youkuId = adapter.activity.purchaseItems.get(level - 1).imagePath;
			Context context = adapter.context;
			Intent intent = (new Intent(adapter.context, com.renlavex.raz.ebook_b.activity.EbookFiveFunctionLevelBActivity.class)).putExtra("level", level);
			context.startActivity(intent.putExtra("path", adapter.activity.purchaseItems.get(level - 1).text).putExtra("youkuId", youkuId));
			return;
		} else {
			// Reached when purchaseItems is null or empty; the level is still passed, with both
			// string extras empty.
			adapter.context.startActivity((new Intent(adapter.context, com.renlavex.raz.ebook_b.activity.EbookFiveFunctionLevelBActivity.class)).putExtra("level", level).putExtra("path", "").putExtra("youkuId", ""));
			return;
		}

	}

}
