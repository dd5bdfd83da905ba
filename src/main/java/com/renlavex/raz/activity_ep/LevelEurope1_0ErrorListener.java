/*
 * On a playback error, releases and clears the effect player; returning false makes MediaPlayer
 * call the completion listener next, which then sees null.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class LevelEurope1_0ErrorListener implements MediaPlayer.OnErrorListener {
	final LevelEurope1_0Activity activity;

	LevelEurope1_0ErrorListener(LevelEurope1_0Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (activity.effectPlayer != null) {
			activity.effectPlayer.release();
			activity.effectPlayer = null;
		}
		return false;
	}
}
