/*
 * Releases and nulls the shared effect player when a clip finishes, so the null check keeps the
 * same player from being released twice.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class LevelEurope1_0CompletionListener implements MediaPlayer.OnCompletionListener {
	final LevelEurope1_0Activity activity;

	LevelEurope1_0CompletionListener(LevelEurope1_0Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		if (activity.effectPlayer != null) {
			activity.effectPlayer.release();
			activity.effectPlayer = null;
		}
	}
}
