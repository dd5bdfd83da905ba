package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

/**
 * Frees level 2-2's effectPlayer on error. Returning false lets MediaPlayer also call the
 * completion listener.
 */
class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
	final LevelAsia2_2Activity activity;

	PlaybackErrorListener(LevelAsia2_2Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
		if (this.activity.effectPlayer != null) {
			this.activity.effectPlayer.release();
			this.activity.effectPlayer = null;
		}
		return false;
	}
}
