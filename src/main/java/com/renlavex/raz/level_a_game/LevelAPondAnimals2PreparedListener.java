/*
 * Forwards a MediaPlayer prepared event to the pond animals activity's onMediaPrepared.
 */
package com.renlavex.raz.level_a_game;

import android.media.MediaPlayer;

class LevelAPondAnimals2PreparedListener implements MediaPlayer.OnPreparedListener {
	final  LevelAPondAnimals2Activity activity;
	LevelAPondAnimals2PreparedListener(final LevelAPondAnimals2Activity activity) {this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		activity.onMediaPrepared();
	}

}
