package com.renlavex.raz.ebook_b.activity;

import android.support.v4.view.ViewPager;

/**
 * Redraws the page buttons whenever the pager settles on another page.
 */
class CountryGameHandler implements ViewPager.OnPageChangeListener {
	final EbookBGameActivity activity;

	CountryGameHandler(EbookBGameActivity activity) {
		this.activity = activity;
	}

	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageSelected(int position) {
		activity.refreshPage(position);
	}
}
