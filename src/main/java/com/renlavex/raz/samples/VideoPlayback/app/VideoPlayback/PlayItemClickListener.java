/*
 * Handles taps on a row's first arrow image. After logging a Play event, rows other than 3 set
 * AppState.playFirstItem and play slot 0, while row 3 sets entryType to 6 and has the activity
 * launch its card activity.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.view.View;

import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.samples.common.state.AppState;

class PlayItemClickListener implements View.OnClickListener {

	private final int position;
	final MofaAdapter adapter;

	PlayItemClickListener(MofaAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		EventTracker.logMagicEnglishClick(adapter.context,
				"Play");
		if (position != 3) {
			AppState.playFirstItem = true;
			adapter.playItem(position, 0);
		} else {
			AppState.entryType = 6;
			adapter.mofaActivity.launchCardActivity();
		}
	}

}
