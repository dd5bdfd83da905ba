/*
 * Releases the failing player on error and returns false, which makes MediaPlayer call its
 * completion listener.
 */
package com.renlavex.raz.utils;

import android.media.MediaPlayer;

class ReleasePlayerOnErrorSecond implements MediaPlayer.OnErrorListener {
	@Override
	public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
		
		if (mediaPlayer != null) 
			mediaPlayer.release();
				
		return false;
	}
}
