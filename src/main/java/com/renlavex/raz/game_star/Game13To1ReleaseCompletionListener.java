/*
 * After playback ends, frees the activity's second player and sets the field to null. The finished
 * player passed in is not used, so the field is what gets released.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;

/** {@link android.media.MediaPlayer.OnCompletionListener} for {@link GameStar13To1Activity} that releases the second player. */
class Game13To1ReleaseCompletionListener implements MediaPlayer.OnCompletionListener {

	final GameStar13To1Activity activity;

	Game13To1ReleaseCompletionListener(GameStar13To1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if(activity.mMediaPlayer2 != null){
			activity.mMediaPlayer2.release();
			activity.mMediaPlayer2 = null;
		}
	}
}
