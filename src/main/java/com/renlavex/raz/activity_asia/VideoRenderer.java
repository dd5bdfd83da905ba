package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

/**
 * Frees level 2-2's effectPlayer when its clip ends; the null check makes repeat calls harmless.
 */
class VideoRenderer implements MediaPlayer.OnCompletionListener {
	final LevelAsia2_2Activity activity;

	VideoRenderer(LevelAsia2_2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		if (this.activity.effectPlayer != null) {
			this.activity.effectPlayer.release();
			this.activity.effectPlayer = null;
		}
	}
}
