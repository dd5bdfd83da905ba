/*
 * Handles taps on a row's third arrow image. Rows other than 3 log a Play event and play slot 2
 * through the adapter, while row 3 starts the pindu game, which checks login and purchase itself.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.view.View;

import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.samples.common.state.AppState;

class PinduGameClickListener implements View.OnClickListener {

	private final int position;
	final MofaAdapter adapter;

	PinduGameClickListener(MofaAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (position != 3) {
			EventTracker.logMagicEnglishClick(adapter.context,
					"Play");
			adapter.playItem(position, 2);
		} else {
			if (position == 3) {
				AppState.entryType = -1;
				// Setting isLoaded here makes the next logged-in playItem call only clear the
				// flag.
				adapter.mofaActivity.isLoaded=true;
				adapter.startPinduGame();
			} 
		}

	}

}
