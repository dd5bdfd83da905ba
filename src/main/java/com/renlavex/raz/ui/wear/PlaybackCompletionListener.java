/*
 * When the video ends, saves the history with 0, stops the activity's timer and closes the
 * activity.
 */
package com.renlavex.raz.ui.wear;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

	final WearVideoPlayActivity activity;
	
	PlaybackCompletionListener(WearVideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCompletion(MediaPlayer arg0) {
		activity.saveHistory(0);
		// The field is nulled after cancel, so later code that checks it will not cancel the timer
		// twice.
		if (activity.timer != null) {
			activity.timer.cancel();
			activity.timer = null;
		}
		activity.finish();
	}
}
