package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

/**
 * Releases soundPlayer when a clip ends, and nulls the field so a later call cannot release it
 * twice.
 */
class LevelAsia4_2ReleaseCompletionListener implements MediaPlayer.OnCompletionListener {

	final LevelAsia4_2Activity activity;

	LevelAsia4_2ReleaseCompletionListener(LevelAsia4_2Activity activity) {
		super();
		this.activity = activity;
	}

	public void onCompletion(MediaPlayer mediaplayer) {
		if (activity.soundPlayer != null) {
			activity.soundPlayer.release();
			activity.soundPlayer = null;
		}
	}
}
