/*
 * Receives the completion callback for a 5_0 activity clip and does nothing, leaving the player
 * unreleased.
 */
package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

class LevelAsia5_0IdleCompletionListener implements MediaPlayer.OnCompletionListener {

	final LevelAsia5_0Activity activity;

	LevelAsia5_0IdleCompletionListener(LevelAsia5_0Activity activity) {
		super();
		this.activity = activity;
	}

	public void onCompletion(MediaPlayer mediaplayer) {
	}
}
