/*
 * Forwards a MediaPlayer completion to the dog activity's onMediaCompletion; the player argument
 * is ignored.
 */
package com.renlavex.raz.level_a_game;

import android.media.MediaPlayer;

class LevelAMyDog2CompletionListener implements MediaPlayer.OnCompletionListener {
	final  LevelAMyDog2Activity activity;
	LevelAMyDog2CompletionListener(final LevelAMyDog2Activity activity) {this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.onMediaCompletion();
	}

}
