/*
 * On an error, releases and clears the voice player; returning false makes MediaPlayer call the
 * completion listener afterwards, which then sees null.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class LevelEurope1_1ErrorListener implements MediaPlayer.OnErrorListener {
	final LevelEurope1_1Activity activity;

	LevelEurope1_1ErrorListener(LevelEurope1_1Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (activity.voicePlayer != null) {
			activity.voicePlayer.release();
			activity.voicePlayer = null;
		}
		return false;
	}
}
