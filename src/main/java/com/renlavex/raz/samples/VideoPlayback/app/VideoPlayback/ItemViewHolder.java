/*
 * A plain holder for one list row's views. Its package-private fields are assigned directly by the
 * adapter and reused when the row is recycled, so views are not looked up again. It also holds a
 * reference back to its adapter.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Views of one MofaAdapter row, kept in the row's tag.
 */
class ItemViewHolder {
	RelativeLayout itemLayout0, itemLayout1, itemLayout2, itemLayout3, itemLayout4, itemLayout5;
	LinearLayout newLayout;
	ImageView itemPlayOne, itemPlayTwo, itemPlayThree, itemPlayFour, itemPlayFive, itemPlaySix;
	ImageView itemCardFour, itemCardFive, titleImage;
	ImageView itemPlayOriginOne, itemPlayOriginTwo, itemPlayOriginThree;
	ImageView itemThree, itemFour, itemFive, newImage;
	/**
	 * Back reference to the MofaAdapter that created this holder.
	 */
	final MofaAdapter adapter;

	ItemViewHolder(MofaAdapter adapter) {
		this.adapter = adapter;
	}
}
