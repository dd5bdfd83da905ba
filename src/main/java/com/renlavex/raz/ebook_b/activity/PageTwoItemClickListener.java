/*
 * Handles a tap on a choice button of the PageFragmentTwoAdapter list, recording the selection and
 * reporting it to ActivityBiz with page key 4.
 */
package com.renlavex.raz.ebook_b.activity;

import android.view.View;
import android.widget.Button;

import com.renlavex.raz.biz.ActivityBiz;

class PageTwoItemClickListener implements View.OnClickListener {

	final PageFragmentTwoAdapter adapter;
	private final int position;
	private final PageTwoViewHolder holder;

	PageTwoItemClickListener(PageFragmentTwoAdapter adapter, int position, PageTwoViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {

		// Must precede selectButton, whose refresh reads selectedIndex.
		adapter.selectedIndex = position;
		adapter.selectButton((Button) v, position);
		holder.rowLayout.performClick();
		ActivityBiz.changeChoiceLevelBStatus(4, position);
	}

}
