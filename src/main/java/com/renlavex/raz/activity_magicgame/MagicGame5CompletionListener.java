/*
 * A MediaPlayer completion listener. It keeps a reference to the Game5 activity but does nothing
 * when playback ends.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

class MagicGame5CompletionListener implements MediaPlayer.OnCompletionListener {
	final MagicGame5Activity activity;

	MagicGame5CompletionListener(MagicGame5Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}
}
