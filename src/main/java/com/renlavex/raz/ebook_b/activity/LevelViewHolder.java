/*
 * Holds one grid row's views for LevelGridAdapter: three slots, each with a background, a cover, a
 * lock icon, a layout, three buttons and three stars, plus a single hint view shared by the row.
 */
package com.renlavex.raz.ebook_b.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Row views cached through setTag so recycled rows skip findViewById.
 */
class LevelViewHolder {
	final LevelGridAdapter owner;
	LevelViewHolder(LevelGridAdapter owner){
		this.owner = owner;
	}

	/**
	 * The digit in each field name groups the fields by slot (1 to 3), and the letter tells apart
	 * the three buttons or stars of that slot.
	 */
	ImageView bgImage1;
	ImageView bgImage2;
	ImageView bgImage3;
	ImageView button1a;
	ImageView button1b;
	ImageView button1c;
	ImageView button2a;
	ImageView button2b;
	ImageView button2c;
	ImageView button3a;
	ImageView button3b;
	ImageView button3c;
	ImageView cover1;
	ImageView cover2;
	ImageView cover3;
	ImageView hintView;
	ImageView lockIcon1;
	ImageView lockIcon2;
	ImageView lockIcon3;
	ImageView star1a;
	ImageView star1b;
	ImageView star1c;
	ImageView star2a;
	ImageView star2b;
	ImageView star2c;
	ImageView star3a;
	ImageView star3b;
	ImageView star3c;
	RelativeLayout row1Layout;
	RelativeLayout row2Layout;
	RelativeLayout row3Layout;
}
