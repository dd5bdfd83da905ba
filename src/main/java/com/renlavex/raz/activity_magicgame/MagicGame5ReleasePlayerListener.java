/*
 * When playback completes, releases effectPlayer and sets it to null. The null check makes a
 * repeated call, for example after the error listener already released it, do nothing.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

class MagicGame5ReleasePlayerListener implements MediaPlayer.OnCompletionListener {
	final MagicGame5Activity activity;

	MagicGame5ReleasePlayerListener(MagicGame5Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (activity.effectPlayer != null) {
			activity.effectPlayer.release();
			activity.effectPlayer = null;
		}
	}
}
