/*
 * On any player error, frees the activity's second player and nulls the field, whichever player
 * reported the error.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;

/** {@link android.media.MediaPlayer.OnErrorListener} for {@link GameStar13To2Activity} that releases the second player. */
class Game13To2ErrorListener implements MediaPlayer.OnErrorListener {

	final GameStar13To2Activity activity;

	Game13To2ErrorListener(GameStar13To2Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if(activity.mMediaPlayer2 != null){
			activity.mMediaPlayer2.release();
			activity.mMediaPlayer2 = null;
		}						
		// Returning false marks the error as unhandled, so the player's completion listener also
		// runs.
		return false;
	}
}
