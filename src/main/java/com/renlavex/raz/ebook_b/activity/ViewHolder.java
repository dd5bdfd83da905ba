/*
 * Holds the views of one list row, so a recycled row skips findViewById.
 */
package com.renlavex.raz.ebook_b.activity;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {
	final LevelButtonAdapter owner;
	ViewHolder(LevelButtonAdapter owner){
		this.owner = owner;
	}
	
	RelativeLayout rowLayout;
	Button levelButton;
	Button playButton;
	TextView titleText;
}
