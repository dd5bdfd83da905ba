/*
 * Forwards a MediaPlayer completion to the colours activity's onMediaCompletion; which player
 * finished is not passed on.
 */
package com.renlavex.raz.level_a_game;

import android.media.MediaPlayer;

class LevelAMyColors1CompletionListener implements MediaPlayer.OnCompletionListener {
	final  LevelAMyColors1Activity activity;
	LevelAMyColors1CompletionListener(final LevelAMyColors1Activity activity) {this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.onMediaCompletion();
	}

}
