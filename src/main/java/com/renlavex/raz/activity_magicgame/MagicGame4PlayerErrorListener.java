/*
 * On a playback error, releases the activity's shared sfxPlayer and clears the field so a later
 * sound starts with a fresh player. Returning false tells MediaPlayer the error was not handled,
 * so its completion listener is also called.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

class MagicGame4PlayerErrorListener implements MediaPlayer.OnErrorListener {
	final MagicGame4Activity activity;

	MagicGame4PlayerErrorListener(MagicGame4Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (activity.sfxPlayer != null) {
			activity.sfxPlayer.release();
			activity.sfxPlayer = null;
		}
		return false;
	}

}
