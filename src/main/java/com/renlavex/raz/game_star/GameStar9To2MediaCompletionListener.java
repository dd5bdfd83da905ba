/*
 * Once its sound ends, releases the activity's second MediaPlayer and clears the field, so later
 * code sees null rather than a released player.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;

/**
 * 播放音效监听
 */
class GameStar9To2MediaCompletionListener implements MediaPlayer.OnCompletionListener {
	private final GameStar9To2Activity activity;

	GameStar9To2MediaCompletionListener(GameStar9To2Activity activity) {
		this.activity = activity;
	}

	@Override public void onCompletion(MediaPlayer mp) {
		if (activity.mMediaPlayer2 != null) {
			activity.mMediaPlayer2.release();
			activity.mMediaPlayer2 = null;
		}
	}
}
