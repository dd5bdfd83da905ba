/*
 * Ignores completion: the player is neither released nor nulled, unlike with
 * Europe5_1CompletionListener.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class Europe5_1EmptyCompletionListener implements MediaPlayer.OnCompletionListener {
	final LevelEurope5_1Activity activity;

	Europe5_1EmptyCompletionListener(LevelEurope5_1Activity owner) {
		activity = owner;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}
}
