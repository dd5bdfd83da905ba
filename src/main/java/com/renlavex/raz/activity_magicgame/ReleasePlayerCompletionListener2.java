/*
 * When playback ends, releases the Pindu7 activity's effectPlayer and sets it to null. The null
 * check covers a player the error listener has already released.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

class ReleasePlayerCompletionListener2 implements MediaPlayer.OnCompletionListener {
	final MagicGamePindu7Activity activity;

	ReleasePlayerCompletionListener2(MagicGamePindu7Activity activity) {
		this.activity = activity;
	}

	public void onCompletion(MediaPlayer mp) {
		if (this.activity.effectPlayer != null) {
			this.activity.effectPlayer.release();
			this.activity.effectPlayer = null;
		}
	}
}
