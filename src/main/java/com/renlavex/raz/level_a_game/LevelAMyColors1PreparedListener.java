/*
 * Forwards a MediaPlayer prepared event to the colours activity's onMediaPrepared; the player
 * itself is not passed on.
 */
package com.renlavex.raz.level_a_game;

import android.media.MediaPlayer;

class LevelAMyColors1PreparedListener implements MediaPlayer.OnPreparedListener {
	final  LevelAMyColors1Activity activity;
	LevelAMyColors1PreparedListener(final LevelAMyColors1Activity activity) {this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		activity.onMediaPrepared();
	}

}
