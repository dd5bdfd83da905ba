package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

/**
 * Error callback of the board's video. The timeout message closes the video later.
 */
class FlightChessAsiaErrorListener implements MediaPlayer.OnErrorListener {
	final FlightChessAsiaActivity activity;

	FlightChessAsiaErrorListener(FlightChessAsiaActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
		// Returning true marks the error as handled, so MediaPlayer does not call the completion
		// listener.
		return true;
	}
}
