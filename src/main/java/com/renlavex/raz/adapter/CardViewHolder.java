/*
 * Holds the thumbnail, title, badge and icon views of one card row.
 */
package com.renlavex.raz.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.renlavex.raz.utils.MyImageView;

class CardViewHolder {
	MyImageView thumb;
	TextView title;
	ImageView badge;
	ImageView icon;
}
