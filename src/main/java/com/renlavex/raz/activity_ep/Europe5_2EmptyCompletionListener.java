/*
 * Ignores completion: effectPlayer is neither released nor nulled, unlike with
 * Europe5_2CompletionListener.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class Europe5_2EmptyCompletionListener implements MediaPlayer.OnCompletionListener {
	final LevelEurope5_2Activity activity;

	Europe5_2EmptyCompletionListener(LevelEurope5_2Activity owner) {
		activity = owner;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}
}
