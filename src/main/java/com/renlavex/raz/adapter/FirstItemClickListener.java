/*
 * Opens a video for the product at index when clicked. It passes true, the album id, the 1-based
 * index, the first entry's video URL, the title and that product's list to
 * WearProductAdapter.openVideo.
 */
package com.renlavex.raz.adapter;

import android.view.View;

import com.renlavex.raz.base.WearProducts;

import java.util.List;

class FirstItemClickListener implements View.OnClickListener {

	private final int index;
	private final String title;
	private final List items;
	private final String albumId;
	final WearProductAdapter task;

	FirstItemClickListener(WearProductAdapter erweimatask, String albumId,
			int index, List items, String title) {
		task = erweimatask;
		this.albumId = albumId;
		this.index = index;
		this.items = items;
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		task.openVideo(true, albumId, index + 1, ((WearProducts.Items) items.get(0)).getVideo_url(),
				title, task.products.get(index).getListProducts());
	}

}
