/*
 * Releases the activity's shared effect player when a clip finishes, skipping the work if the
 * field is already null.
 */
package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

class LevelAsia4_0ReleaseCompletionListener implements MediaPlayer.OnCompletionListener {

	final LevelAsia4_0Activity activity;

	LevelAsia4_0ReleaseCompletionListener(LevelAsia4_0Activity activity) {
		super();
		this.activity = activity;
	}

	public void onCompletion(MediaPlayer mediaplayer) {
		if (activity.effectPlayer != null) {
			activity.effectPlayer.release();
			// Clearing the field shows later code that no player is held, so release is not called
			// twice.
			activity.effectPlayer = null;
		}
	}
}
