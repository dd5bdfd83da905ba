/*
 * On a playback error, releases the activity's second media player and clears the field so it is
 * not released twice.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;

class GameStar3To2ErrorReleaser implements MediaPlayer.OnErrorListener {

	final GameStar3To2Activity activity;

	GameStar3To2ErrorReleaser(GameStar3To2Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {

		if (activity.mMediaPlayer2 != null) {

			activity.mMediaPlayer2.release();
			activity.mMediaPlayer2 = null;
		}
		// Returning false marks the error as unhandled, so MediaPlayer then calls the completion
		// listener.
		return false;
	}

}
