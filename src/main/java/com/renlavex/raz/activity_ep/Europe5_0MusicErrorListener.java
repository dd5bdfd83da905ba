/*
 * On a playback error the effect player is reset, released and nulled; returning false makes
 * MediaPlayer go on to call the completion listener.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class Europe5_0MusicErrorListener implements MediaPlayer.OnErrorListener {
	final LevelEurope5_0Activity activity;

	Europe5_0MusicErrorListener(LevelEurope5_0Activity owner) {
		activity = owner;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (activity.effectPlayer != null) {
			activity.effectPlayer.reset();
			activity.effectPlayer.release();
			activity.effectPlayer = null;
		}
		return false;
	}
}
