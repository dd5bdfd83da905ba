/*
 * When playback completes, releases the activity's second media player and nulls the field, so a
 * repeated callback or later null checks skip it.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;

class GameStar6To1CompletionReleaser implements MediaPlayer.OnCompletionListener {

	final GameStar6To1Activity activity;

	GameStar6To1CompletionReleaser(GameStar6To1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {

		if (activity.mMediaPlayer2 != null) {

			activity.mMediaPlayer2.release();
			activity.mMediaPlayer2 = null;
		}
	}
}
