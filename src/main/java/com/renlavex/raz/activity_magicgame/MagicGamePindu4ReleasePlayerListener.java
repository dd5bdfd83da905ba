/*
 * When playback completes, releases the activity's effectPlayer and sets the field to null, so
 * later code sees null rather than a released player.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

class MagicGamePindu4ReleasePlayerListener implements
		MediaPlayer.OnCompletionListener {

	final MagicGamePindu4Activity activity;

	MagicGamePindu4ReleasePlayerListener(final MagicGamePindu4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// The null check skips a player already cleared, for example by the error listener.
		if (activity.effectPlayer != null) {
			activity.effectPlayer.release();
			activity.effectPlayer = null;
		}
	}

}
