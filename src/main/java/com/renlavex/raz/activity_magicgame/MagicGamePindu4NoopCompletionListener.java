/*
 * Completion listener that does nothing when playback ends; the player is neither released nor
 * reset here.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

class MagicGamePindu4NoopCompletionListener implements
		MediaPlayer.OnCompletionListener {

	final MagicGamePindu4Activity activity;

	MagicGamePindu4NoopCompletionListener(final MagicGamePindu4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {

	}

}
