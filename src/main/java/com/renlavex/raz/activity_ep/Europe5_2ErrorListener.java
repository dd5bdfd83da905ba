/*
 * On a playback error effectPlayer is released and nulled; returning false makes MediaPlayer also
 * invoke the completion listener.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class Europe5_2ErrorListener implements MediaPlayer.OnErrorListener {
	final LevelEurope5_2Activity activity;

	Europe5_2ErrorListener(LevelEurope5_2Activity owner) {
		activity = owner;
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
