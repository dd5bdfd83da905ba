/*
 * Holds the image and title views of one thumbnail row.
 */
package com.renlavex.raz.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ThumbnailViewHolder {
	ImageView thumb;
	TextView title;
}
