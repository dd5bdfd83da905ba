/*
 * Media error callback that releases the activity's shared effectPlayer and nulls the field, so
 * later code sees no player.
 */
package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class FlightChessAfricaErrorListener implements MediaPlayer.OnErrorListener{
	final FlightChessAfricaActivity activity;
	
	FlightChessAfricaErrorListener(FlightChessAfricaActivity activity){
		this.activity = activity;
	}
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if(activity.effectPlayer != null){
			activity.effectPlayer.release();
			activity.effectPlayer = null;
		}
		// Returning false tells MediaPlayer the error was not handled, so it then calls any
		// completion listener.
		return false;
	}
}
