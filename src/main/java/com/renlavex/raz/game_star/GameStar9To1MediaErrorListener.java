/*
 * Releases and clears the activity's second MediaPlayer when it reports an error, so later code
 * finds null instead of a broken player.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;

class GameStar9To1MediaErrorListener implements MediaPlayer.OnErrorListener {
	private final GameStar9To1Activity activity;

	GameStar9To1MediaErrorListener(GameStar9To1Activity activity) {
		this.activity = activity;
	}

	@Override public boolean onError(MediaPlayer mp, int what, int extra) {
		if (activity.mMediaPlayer2 != null) {
			activity.mMediaPlayer2.release();
			activity.mMediaPlayer2 = null;
		}
		// Returning false tells MediaPlayer the error was not handled, so it goes on to call the
		// completion listener, if one is set.
		return false;
	}
}
