/*
 * On a playback error, resets and releases the player passed in.
 */
package com.renlavex.raz;

import android.media.MediaPlayer;

class ChangeClothesErrorListener implements MediaPlayer.OnErrorListener {
	
	final ChangeClothesActivity activity;
	
	ChangeClothesErrorListener(ChangeClothesActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
		}
		// Returning false marks the error as unhandled, so MediaPlayer then calls any completion
		// listener.
		return false;
	}
}
