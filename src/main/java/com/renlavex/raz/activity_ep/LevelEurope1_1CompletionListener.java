/*
 * Releases and clears the voice player when its playback ends, leaving the field null for the next
 * null check.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class LevelEurope1_1CompletionListener implements MediaPlayer.OnCompletionListener {
	final LevelEurope1_1Activity activity;

	LevelEurope1_1CompletionListener(LevelEurope1_1Activity activity) {
		this.activity = activity;
	}

	public void onCompletion(MediaPlayer mp) {
		if (activity.voicePlayer != null) {
			activity.voicePlayer.release();
			activity.voicePlayer = null;
		}
	}
}
