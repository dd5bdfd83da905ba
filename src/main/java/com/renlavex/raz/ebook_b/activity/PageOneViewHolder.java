/*
 * Holds one answer row's views for the first page, stored as the row's tag so rebinding skips
 * lookups.
 */
package com.renlavex.raz.ebook_b.activity;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PageOneViewHolder {

	RelativeLayout rowLayout;
	Button playButton;
	Button levelButton;
	TextView titleText;
	
	final PageFragmentOneAdapter adapter;

	PageOneViewHolder(PageFragmentOneAdapter adapter) {
		this.adapter = adapter;
	}
}
