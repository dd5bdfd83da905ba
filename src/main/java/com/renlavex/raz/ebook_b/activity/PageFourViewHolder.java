/*
 * Keeps the views of one answer row, found once on inflation and reused through the row view's
 * tag.
 */
package com.renlavex.raz.ebook_b.activity;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PageFourViewHolder {

	RelativeLayout rowLayout;
	Button playButton;
	Button levelButton;
	TextView titleText;
	
	final PageFragmentFourAdapter adapter;

	PageFourViewHolder(PageFragmentFourAdapter adapter) {
		this.adapter = adapter;
	}
}
