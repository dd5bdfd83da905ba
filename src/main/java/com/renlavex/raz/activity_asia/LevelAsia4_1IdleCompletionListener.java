/*
 * Receives the completion callback for a 4_1 activity clip and does nothing, leaving the player
 * unreleased.
 */
package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

class LevelAsia4_1IdleCompletionListener implements MediaPlayer.OnCompletionListener {

	final LevelAsia4_1Activity activity;

	LevelAsia4_1IdleCompletionListener(LevelAsia4_1Activity activity) {
		super();
		this.activity = activity;
	}

	public void onCompletion(MediaPlayer mediaplayer) {
	}
}
