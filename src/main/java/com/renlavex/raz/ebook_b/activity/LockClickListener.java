/*
 * Sends a tap on a lock icon straight to the adapter's buy-or-login flow for its stored index,
 * without checking purchase state.
 */
package com.renlavex.raz.ebook_b.activity;

import android.view.View;

public class LockClickListener implements View.OnClickListener {
	private int levelIndex;

	final LevelGridAdapter adapter;

	public LockClickListener(LevelGridAdapter levelgridadapter, int i) {
		adapter = levelgridadapter;
		levelIndex = 0;
		levelIndex = i;
	}

	@Override
	public void onClick(View v) {
		adapter.gotoBuyOrLogin(levelIndex);
	}
}
