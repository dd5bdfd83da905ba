/*
 * Forwards a MediaPlayer completion to the hair activity's onMediaCompletion; the player argument
 * is ignored.
 */
package com.renlavex.raz.level_a_game;

import android.media.MediaPlayer;

class LevelAMyHair1CompletionListener implements MediaPlayer.OnCompletionListener {
	final  LevelAMyHair1Activity activity;
	LevelAMyHair1CompletionListener(final LevelAMyHair1Activity activity) {this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.onMediaCompletion();
	}

}
