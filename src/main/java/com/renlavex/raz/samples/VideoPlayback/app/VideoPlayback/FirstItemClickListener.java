/*
 * Handles a tap on the first play label of a grid row. It logs a "Play" click, sets the shared
 * AppState.firstItemClicked flag and passes the row position to the adapter with type 0.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.view.View;

import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.samples.common.state.AppState;

class FirstItemClickListener implements View.OnClickListener {
	/**
	 * Package-private so that onClick can read the adapter's context for event logging.
	 */
	final VideoGridAdapter	adapter;
	private final int	position;

	FirstItemClickListener(VideoGridAdapter adapter, int position) {
		this.adapter=adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		EventTracker.logMagicEnglishClick(adapter.context, "Play");
		AppState.firstItemClicked = true;
		adapter.onItemClick(position, 0);
	}

}
