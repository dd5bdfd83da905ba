/*
 * Receives the completion callback for a 5_2 activity clip and does nothing, leaving the player
 * unreleased.
 */
package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

class LevelAsia5_2IdleCompletionListener implements MediaPlayer.OnCompletionListener {

	final LevelAsia5_2Activity activity;

	LevelAsia5_2IdleCompletionListener(LevelAsia5_2Activity activity) {
		super();
		this.activity = activity;
	}

	public void onCompletion(MediaPlayer mediaplayer) {
	}
}
