/*
 * On a playback error, releases and clears the effect player; returning false makes MediaPlayer
 * call the completion listener next, which finds the field already null.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class FlightChessWordErrorListener implements MediaPlayer.OnErrorListener{
	final FlightChessWordActivity activity;
	
	FlightChessWordErrorListener(FlightChessWordActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (activity.effectPlayer != null) {
			activity.effectPlayer.release();
			activity.effectPlayer = null;
		}
		return false;
	}
}
