/*
 * Completion listener for the 6-1 activity's media player that does nothing when playback ends;
 * the stored activity is not read here.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;

class GameStar6To1CompletionNoop implements MediaPlayer.OnCompletionListener {

	final GameStar6To1Activity activity;

	GameStar6To1CompletionNoop(GameStar6To1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {

	}

}
