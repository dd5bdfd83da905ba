/*
 * Forwards a MediaPlayer prepared event to the dog activity's onMediaPrepared.
 */
package com.renlavex.raz.level_a_game;

import android.media.MediaPlayer;

class LevelAMyDog2PreparedListener implements MediaPlayer.OnPreparedListener {
	final  LevelAMyDog2Activity activity;
	LevelAMyDog2PreparedListener(final LevelAMyDog2Activity activity) {this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		activity.onMediaPrepared();
	}

}
