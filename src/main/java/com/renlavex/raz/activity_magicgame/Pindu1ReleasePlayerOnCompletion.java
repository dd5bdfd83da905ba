/*
 * When playback ends, releases the activity's shared effectPlayer and sets the field to null; the
 * null check skips a player that is already gone.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

class Pindu1ReleasePlayerOnCompletion implements MediaPlayer.OnCompletionListener {
	final MagicGamePindu1Activity activity;

	Pindu1ReleasePlayerOnCompletion(MagicGamePindu1Activity a) {
		this.activity = a;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (activity.effectPlayer != null) {
			activity.effectPlayer.release();
			activity.effectPlayer = null;
		}
	}

}
