/*
 * A plain holder for one grid row's views. Its fields are package-private so the adapter assigns
 * them directly and reuses them without repeated lookups. It also keeps a reference back to its
 * adapter.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Views of one VideoGridAdapter row, kept in the row's tag.
 */
class GridItemHolder {
	RelativeLayout itemLayout1, itemLayout2, itemLayout3, itemLayout4, itemLayout5, itemLayout6;
	ImageView sign1, sign2, sign3, sign4, sign5, sign6;
	ImageView label1, label2, label3, label4, label5, label6;
	ImageView tagImage1, tagImage2, menuImage, videoImage;
	/**
	 * Back reference to the adapter that created this holder.
	 */
	final VideoGridAdapter adapter;

	GridItemHolder(VideoGridAdapter adapter) {
		this.adapter = adapter;
	}
}
