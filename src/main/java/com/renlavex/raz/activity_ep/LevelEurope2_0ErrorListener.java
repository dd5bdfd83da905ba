/*
 * On a playback error, releases and clears the sound-effect player; returning false makes
 * MediaPlayer call the completion listener next, which then sees null.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class LevelEurope2_0ErrorListener implements MediaPlayer.OnErrorListener{
	final LevelEurope2_0Activity activity;
	
	LevelEurope2_0ErrorListener(LevelEurope2_0Activity activity){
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
