/*
 * Releases the voice player when its clip ends and nulls the field, so later null checks on
 * voicePlayer see no live player.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class Europe5_0SoundCompletionListener implements MediaPlayer.OnCompletionListener {
	final LevelEurope5_0Activity activity;

	Europe5_0SoundCompletionListener(LevelEurope5_0Activity owner) {
		activity = owner;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (activity.voicePlayer != null) {
			activity.voicePlayer.release();
			activity.voicePlayer = null;
		}
	}
}
