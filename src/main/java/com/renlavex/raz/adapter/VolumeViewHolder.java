/*
 * Holds a volume cell's cover, status and title views so VolumeAdapter can rebind recycled cells.
 */
package com.renlavex.raz.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class VolumeViewHolder {
	final VolumeAdapter adapter;
	ImageView coverImage;
	ImageView statusImage;
	TextView titleText;

	VolumeViewHolder(VolumeAdapter adapter) {
		this.adapter = adapter;
	}

}
