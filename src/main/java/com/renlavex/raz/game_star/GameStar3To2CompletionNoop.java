/*
 * Completion listener for the 3-2 activity's media player that does nothing when playback ends;
 * the stored activity is not read here.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;

class GameStar3To2CompletionNoop implements MediaPlayer.OnCompletionListener {

	final GameStar3To2Activity activity;

	GameStar3To2CompletionNoop(GameStar3To2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {

	}

}
