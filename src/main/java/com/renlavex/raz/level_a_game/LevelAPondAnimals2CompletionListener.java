/*
 * Forwards a MediaPlayer completion to the pond animals activity's onMediaCompletion; the player
 * argument is ignored.
 */
package com.renlavex.raz.level_a_game;

import android.media.MediaPlayer;

class LevelAPondAnimals2CompletionListener implements MediaPlayer.OnCompletionListener {
	final  LevelAPondAnimals2Activity activity;
	LevelAPondAnimals2CompletionListener(final LevelAPondAnimals2Activity activity) {this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.onMediaCompletion();
	}

}
