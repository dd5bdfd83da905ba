/*
 * Holds one answer row's views for PageFragmentTwoAdapter, including an image view used when the
 * row shows a picture instead of text.
 */
package com.renlavex.raz.ebook_b.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PageTwoViewHolder {

	RelativeLayout rowLayout;
	Button playButton;
	Button levelButton;
	TextView titleText;
	// only page2
	ImageView picImage;
	
	final PageFragmentTwoAdapter adapter;

	PageTwoViewHolder(PageFragmentTwoAdapter adapter) {
		this.adapter = adapter;
	}
}
