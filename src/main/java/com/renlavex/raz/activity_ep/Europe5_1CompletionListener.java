package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class Europe5_1CompletionListener implements MediaPlayer.OnCompletionListener {
	final LevelEurope5_1Activity activity;

	Europe5_1CompletionListener(LevelEurope5_1Activity owner) {
		activity = owner;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// bgMusicPlayer is freed once its track ends, and the field is nulled for later checks.
		if (activity.bgMusicPlayer != null) {
			activity.bgMusicPlayer.release();
			activity.bgMusicPlayer = null;
		}
	}
}
