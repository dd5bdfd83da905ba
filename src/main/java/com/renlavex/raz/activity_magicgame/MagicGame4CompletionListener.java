/*
 * A MediaPlayer completion listener. It keeps a reference to the Game4 activity but does nothing
 * when playback ends.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

class MagicGame4CompletionListener implements MediaPlayer.OnCompletionListener {
	final MagicGame4Activity activity;

	MagicGame4CompletionListener(MagicGame4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}

}
