/*
 * Releases the activity's soundPlayer when playback reports an error, skipping the work when the
 * field is null.
 */
package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

class LevelAsia4_2ReleaseErrorListener implements MediaPlayer.OnErrorListener {

	final LevelAsia4_2Activity activity;

	LevelAsia4_2ReleaseErrorListener(LevelAsia4_2Activity activity) {
		super();
		this.activity = activity;
	}

	public boolean onError(MediaPlayer mediaplayer, int i, int j) {
		if (activity.soundPlayer != null) {
			activity.soundPlayer.release();
			activity.soundPlayer = null;
		}
		// Returning false reports the error as unhandled, which makes MediaPlayer call its
		// completion listener as well.
		return false;
	}
}
