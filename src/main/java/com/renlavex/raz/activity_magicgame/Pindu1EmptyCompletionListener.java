/*
 * Media-player completion callback that keeps a reference to the activity but takes no action when
 * playback finishes.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

class Pindu1EmptyCompletionListener implements MediaPlayer.OnCompletionListener {
	final MagicGamePindu1Activity activity;

	Pindu1EmptyCompletionListener(MagicGamePindu1Activity a) {
		this.activity = a;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}

}
