/*
 * When playback completes, releases sfxPlayer and sets it to null. The null check makes a second
 * call do nothing, for example after the error listener already released it.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

class MagicGame4ReleasePlayerListener implements MediaPlayer.OnCompletionListener {
	final MagicGame4Activity activity;

	MagicGame4ReleasePlayerListener(MagicGame4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (activity.sfxPlayer != null) {
			activity.sfxPlayer.release();
			activity.sfxPlayer = null;
		}
	}

}
