/*
 * On a voice playback error the player is released and nulled; returning false makes MediaPlayer
 * also call its completion listener.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class Europe5_0SoundErrorListener implements MediaPlayer.OnErrorListener {
	final LevelEurope5_0Activity activity;

	Europe5_0SoundErrorListener(LevelEurope5_0Activity owner) {
		activity = owner;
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
