/*
 * Handles taps on a row's fourth target in MofaAdapter: it logs a Play event through EventTracker,
 * then calls the adapter's playItem with the row position and slot 4.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.view.View;

import com.renlavex.raz.data.EventTracker;

class ItemFourClickListener implements View.OnClickListener {
	private final int position;
	final MofaAdapter adapter;
	ItemFourClickListener(MofaAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		EventTracker.logMagicEnglishClick(adapter.context, "Play");
		adapter.playItem(position, 4);
	}

}
