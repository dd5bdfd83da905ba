/*
 * When playback finishes, releases the activity's shared effectPlayer and sets the field to null.
 * Afterwards the field never points at a released player.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

class MagicGame1ReleasePlayerCompletionListener implements MediaPlayer.OnCompletionListener {
	final MagicGame1Activity activity;
	
	MagicGame1ReleasePlayerCompletionListener(MagicGame1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// The null check covers a player that the error listener has already released.
		if (this.activity.effectPlayer != null) {
			this.activity.effectPlayer.release();
			this.activity.effectPlayer = null;
		}
		
	}
}
