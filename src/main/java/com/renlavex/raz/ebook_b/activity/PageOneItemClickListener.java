/*
 * Handles a tap on a choice button of the first question page and reports it to ActivityBiz with
 * page key 0.
 */
package com.renlavex.raz.ebook_b.activity;

import android.view.View;
import android.widget.Button;

import com.renlavex.raz.biz.ActivityBiz;

class PageOneItemClickListener implements View.OnClickListener {

	final PageFragmentOneAdapter adapter;
	private final int position;
	private final PageOneViewHolder holder;

	PageOneItemClickListener(PageFragmentOneAdapter adapter, int position, PageOneViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {

		adapter.selectedIndex = position;
		adapter.selectButton((Button) v, position);
		// Passes the tap on to the row layout so any click handling on the row also runs.
		holder.rowLayout.performClick();
		ActivityBiz.changeChoiceLevelBStatus(0, position);
	}

}
