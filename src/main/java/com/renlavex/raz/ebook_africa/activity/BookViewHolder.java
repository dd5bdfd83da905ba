package com.renlavex.raz.ebook_africa.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * One shelf row of up to three books: each book has its frame, dark edge, cover, read and lock
 * buttons, three level icons and a page mark; the row has one tip view.
 */
class BookViewHolder {
	final LibraryAfricaAdapter adapter;
	RelativeLayout row1Layout;
	RelativeLayout row2Layout;
	RelativeLayout row3Layout;
	ImageView tipImage;
	ImageView coverImage1;
	ImageView coverImage2;
	ImageView coverImage3;
	ImageView bookImage1;
	ImageView bookImage2;
	ImageView bookImage3;
	ImageView readButton1;
	ImageView readButton2;
	ImageView readButton3;
	ImageView lockButton1;
	ImageView lockButton2;
	ImageView lockButton3;
	ImageView bookButton1;
	ImageView bookButton2;
	ImageView bookButton3;
	ImageView levelIcon1a;
	ImageView levelIcon1b;
	ImageView levelIcon1c;
	ImageView levelIcon2a;
	ImageView levelIcon2b;
	ImageView levelIcon2c;
	ImageView levelIcon3a;
	ImageView levelIcon3b;
	ImageView levelIcon3c;
	ImageView pageMark1;
	ImageView pageMark2;
	ImageView pageMark3;

	BookViewHolder(LibraryAfricaAdapter adapter) {
		this.adapter = adapter;
	}
}
