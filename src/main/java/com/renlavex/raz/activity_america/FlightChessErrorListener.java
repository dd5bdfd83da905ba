/*
 * Error listener for media playback that stores a FlightChessAmericaActivity reference but uses
 * neither it nor the error codes.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class FlightChessErrorListener implements MediaPlayer.OnErrorListener {
	
	FlightChessErrorListener(FlightChessAmericaActivity activity){
		this.activity=activity;
	}

	final FlightChessAmericaActivity activity;
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning true marks the error as handled, so the player does not go on to call its
		// completion listener.
		return true;
	}

}
