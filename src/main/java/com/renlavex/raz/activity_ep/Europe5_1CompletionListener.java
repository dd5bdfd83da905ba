package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class Europe5_1CompletionListener implements MediaPlayer.OnCompletionListener {
	final LevelEurope5_1Activity activity;

	Europe5_1CompletionListener(LevelEurope5_1Activity owner) {
		activity = owner;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// effectPlayer is freed once its sound ends, and the field is nulled for later checks.
		if (activity.effectPlayer != null) {
			activity.effectPlayer.release();
			activity.effectPlayer = null;
		}
	}
}
