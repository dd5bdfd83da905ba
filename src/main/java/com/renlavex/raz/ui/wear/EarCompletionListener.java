/*
 * When a track ends, marks the activity as not playing and then moves to the next track.
 */
package com.renlavex.raz.ui.wear;

import android.media.MediaPlayer;

class EarCompletionListener implements MediaPlayer.OnCompletionListener {

	final WearEarActivity activity;
	
	EarCompletionListener(WearEarActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		// The state is cleared before playNext so that the next track can set it again.
		activity.updatePlayState(false);
		activity.playNext();
	}

}
