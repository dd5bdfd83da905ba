/*
 * A completion listener that holds the game activity but does nothing when playback ends.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

class EmptyCompletionListener2 implements MediaPlayer.OnCompletionListener {
	final MagicGamePindu7Activity activity;

	EmptyCompletionListener2(MagicGamePindu7Activity activity) {
		this.activity = activity;
	}

	public void onCompletion(MediaPlayer mp) {
	}
}
