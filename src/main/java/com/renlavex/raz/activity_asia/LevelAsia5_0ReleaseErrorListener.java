/*
 * Releases the activity's shared effect player when playback reports an error, skipping the work
 * when the field is null.
 */
package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

class LevelAsia5_0ReleaseErrorListener implements MediaPlayer.OnErrorListener {

	final LevelAsia5_0Activity activity;

	LevelAsia5_0ReleaseErrorListener(LevelAsia5_0Activity activity) {
		super();
		this.activity = activity;
	}

	public boolean onError(MediaPlayer mediaplayer, int i, int j) {
		if (activity.effectPlayer != null) {
			activity.effectPlayer.release();
			activity.effectPlayer = null;
		}
		// Returning false reports the error as unhandled, which makes MediaPlayer call its
		// completion listener as well.
		return false;
	}
}
