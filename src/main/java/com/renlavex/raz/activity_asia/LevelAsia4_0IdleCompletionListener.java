/*
 * Receives the completion callback for a 4_0 activity clip and does nothing, so the player it gets
 * stays unreleased.
 */
package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

class LevelAsia4_0IdleCompletionListener implements MediaPlayer.OnCompletionListener {

	final LevelAsia4_0Activity activity;

	LevelAsia4_0IdleCompletionListener(LevelAsia4_0Activity activity) {
		super();
		this.activity = activity;
	}

	public void onCompletion(MediaPlayer mediaplayer) {
	}
}
