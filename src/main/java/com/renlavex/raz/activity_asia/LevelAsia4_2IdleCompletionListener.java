/*
 * Receives the completion callback for a 4_2 activity clip and does nothing, leaving the player
 * unreleased.
 */
package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

class LevelAsia4_2IdleCompletionListener implements MediaPlayer.OnCompletionListener {

	final LevelAsia4_2Activity activity;

	LevelAsia4_2IdleCompletionListener(LevelAsia4_2Activity activity) {
		super();
		this.activity = activity;
	}

	public void onCompletion(MediaPlayer mediaplayer) {
	}
}
