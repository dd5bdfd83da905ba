package com.renlavex.raz.ebook_africa.activity;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

/**
 * Page changes of a level-A book's pager: in the game pager the selected page's button is shown as
 * the current stage; the scan pager holds one page and has nothing to show.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

	final FragmentActivity activity;

	PageChangeListener(FragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if (activity instanceof EbookAfricaGameActivity) {
			((EbookAfricaGameActivity) activity).showStage(position);
		}
	}
}
