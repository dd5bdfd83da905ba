/*
 * Holds the four cover images and four badge images of one WearProductAdapter row, along with a
 * reference to that adapter.
 */
package com.renlavex.raz.adapter;

import android.widget.ImageView;

import com.renlavex.raz.custom.ClickImageView;

class VideoCoverHolder {
	final WearProductAdapter task;
	ClickImageView fourthImage;
	ClickImageView secondImage;
	ClickImageView thirdImage;
	ImageView fourthBadge;
	ClickImageView firstImage;
	ImageView secondBadge;
	ImageView thirdBadge;
	ImageView firstBadge;

	VideoCoverHolder(WearProductAdapter task) {
		this.task = task;
	}

}
