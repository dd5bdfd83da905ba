/*
 * Attached by playAudio after start(); when the effect finishes, releases effectPlayer and nulls
 * it, so the next playAudio builds a new player.
 */
package com.renlavex.raz.activity_wutaiju;

import android.media.MediaPlayer;

class GameThreeCompletionListener implements MediaPlayer.OnCompletionListener {

	GameThreeCompletionListener(WutaijuGame03Activity wutaijuGame03Activity) {
		activity = wutaijuGame03Activity;
	}

	public void onCompletion(MediaPlayer mediaplayer) {
		if (activity.effectPlayer != null) {
			activity.effectPlayer.release();
			activity.effectPlayer = null;
		}
	}

	private final WutaijuGame03Activity activity;

}
