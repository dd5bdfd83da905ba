/*
 * Handles a tap on a choice button of the fourth question page and reports the choice to
 * ActivityBiz under page key 3.
 */
package com.renlavex.raz.ebook_b.activity;

import android.view.View;
import android.widget.Button;

import com.renlavex.raz.biz.ActivityBiz;

class PageFourItemClickListener implements View.OnClickListener {

	final PageFragmentFourAdapter adapter;
	private final int position;
	private final PageFourViewHolder holder;

	PageFourItemClickListener(PageFragmentFourAdapter adapter, int position, PageFourViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {

		// Set before selectButton, because its list refresh redraws each row from selectedIndex.
		adapter.selectedIndex = position;
		adapter.selectButton((Button) v, position);
		holder.rowLayout.performClick();
		ActivityBiz.changeChoiceLevelBStatus(3, position);
	}

}
