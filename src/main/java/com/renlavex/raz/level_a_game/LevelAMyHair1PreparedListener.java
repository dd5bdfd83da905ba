/*
 * Forwards a MediaPlayer prepared event to the hair activity's onMediaPrepared.
 */
package com.renlavex.raz.level_a_game;

import android.media.MediaPlayer;

class LevelAMyHair1PreparedListener implements MediaPlayer.OnPreparedListener {
	final  LevelAMyHair1Activity activity;
	LevelAMyHair1PreparedListener(final LevelAMyHair1Activity activity) {this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		activity.onMediaPrepared();
	}

}
