/*
 * Completion listener for LevelAmerica3_2Activity that ignores the finished player and neither
 * releases nor clears sfxPlayer.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class LevelAmerica32CompletionListener implements MediaPlayer.OnCompletionListener {
	final LevelAmerica3_2Activity activity;

	LevelAmerica32CompletionListener(LevelAmerica3_2Activity activity) {
		this.activity=activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}

}
