/*
 * Once the effect clip finishes, effectPlayer is released and set to null so later code sees no
 * live player.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class Europe5_2CompletionListener implements MediaPlayer.OnCompletionListener {
	final LevelEurope5_2Activity activity;

	Europe5_2CompletionListener(LevelEurope5_2Activity owner) {
		activity = owner;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (activity.effectPlayer != null) {
			activity.effectPlayer.release();
			activity.effectPlayer = null;
		}
	}
}
