/*
 * On a playback error, releases the activity's second player and nulls the field. Returning false
 * makes MediaPlayer go on to call the completion listener, if one is set.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;

class Mp2ErrorListener implements android.media.MediaPlayer.OnErrorListener{
	
	final GameStar12To1Activity activity;
	
	Mp2ErrorListener(GameStar12To1Activity activity){
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (activity.mMediaPlayer2 != null) {
			activity.mMediaPlayer2.release();
			activity.mMediaPlayer2 = null;
		}
		return false;
	}

}
