/*
 * Opens a video for the product at index when clicked. It passes false, the album id, the 1-based
 * index, the fourth entry's video URL, the title and that product's list to openVideo. items must
 * hold at least four entries, or get(3) throws.
 */
package com.renlavex.raz.adapter;

import android.view.View;

import com.renlavex.raz.base.WearProducts;

import java.util.List;

class FourthItemClickListener implements View.OnClickListener {

	private final int index;
	private final String title;
	private final List items;
	private final String albumId;
	final WearProductAdapter task;

	FourthItemClickListener(WearProductAdapter erweimatask, String albumId,
                            int index, List items, String title) {
		task = erweimatask;
		this.albumId = albumId;
		this.index = index;
		this.items = items;
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		task.openVideo(false, albumId, index + 1,
				((WearProducts.Items) items.get(3)).getVideo_url(), title,
				task.products.get(index).getListProducts());
	}

}
