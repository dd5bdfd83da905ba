/*
 * Handles a tap on the second play label of a grid row. It logs a "Play" click and passes the row
 * position to the adapter with type 1.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.view.View;

import com.renlavex.raz.data.EventTracker;

class SecondItemClickListener implements View.OnClickListener {
	final VideoGridAdapter	adapter;
	private final int	position;

	SecondItemClickListener(VideoGridAdapter adapter, int position) {
		this.adapter=adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		EventTracker.logMagicEnglishClick(adapter.context, "Play");
		adapter.onItemClick(position, 1);

	}

}
