/*
 * A field-only holder for one row's views: three numbered slots, each with its own background,
 * cover, mask, play, top image, three level marks and layout, plus a finger and three state images
 * for the whole row. It does nothing itself, so the code that fills it decides what each field
 * holds.
 */
package com.renlavex.raz.ebook_c.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Row views cached through setTag so recycled rows skip findViewById.
 */
class GridViewHolder {
	/**
	 * Set once by the constructor; every view field starts null.
	 */
	final LevelGridAdapter owner;
	GridViewHolder(LevelGridAdapter owner){
		this.owner = owner;
	}

	ImageView ivBg1;
	ImageView ivBg2;
	ImageView ivBg3;
	ImageView ivBook1Level1;
	ImageView ivBook1Level2;
	ImageView ivBook1Level3;
	ImageView ivBook2Level1;
	ImageView ivBook2Level2;
	ImageView ivBook2Level3;
	ImageView ivBook3Level1;
	ImageView ivBook3Level2;
	ImageView ivBook3Level3;
	ImageView ivCover1;
	ImageView ivCover2;
	ImageView ivCover3;
	ImageView ivFinger;
	ImageView ivMask1;
	ImageView ivMask2;
	ImageView ivMask3;
	ImageView ivPlay1;
	ImageView ivPlay2;
	ImageView ivPlay3;
	ImageView ivState;
	ImageView ivState1;
	ImageView ivState2;
	ImageView ivTop1;
	ImageView ivTop2;
	ImageView ivTop3;
	RelativeLayout layoutBook1;
	RelativeLayout layoutBook2;
	RelativeLayout layoutBook3;
}
