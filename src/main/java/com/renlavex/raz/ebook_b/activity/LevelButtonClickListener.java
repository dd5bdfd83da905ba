/*
 * Handles a tap on a row's level button: it marks the row selected, highlights it, forwards a
 * click to the row layout, and reports the choice through ActivityBiz.
 */
package com.renlavex.raz.ebook_b.activity;

import android.view.View;
import android.widget.Button;

import com.renlavex.raz.biz.ActivityBiz;

class LevelButtonClickListener implements View.OnClickListener {
	private final int position;

	final LevelButtonAdapter adapter;
	private final ViewHolder holder;

	LevelButtonClickListener(LevelButtonAdapter adapter,
			final int position, final ViewHolder holder) {
		this.adapter=adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		// Must be set before selectButton, because the refresh it triggers draws the highlight
		// from selectedIndex.
		adapter.selectedIndex = position;
		adapter.selectButton((Button)view,position);
		holder.rowLayout.performClick();
		ActivityBiz.changeChoiceLevelBStatus(2, position);
		
	}

}
