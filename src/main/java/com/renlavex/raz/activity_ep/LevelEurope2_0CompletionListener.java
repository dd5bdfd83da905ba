/*
 * Releases and clears the sound-effect player when its playback ends, so later null checks skip
 * it.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class LevelEurope2_0CompletionListener implements MediaPlayer.OnCompletionListener {
	final LevelEurope2_0Activity activity;

	LevelEurope2_0CompletionListener(LevelEurope2_0Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		if (activity.sfxPlayer != null) {
			activity.sfxPlayer.release();
			activity.sfxPlayer = null;
		}
	}
}
