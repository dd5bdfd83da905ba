/*
 * Receives the media player's prepared callback for the flight chess activity, which it holds, and
 * does nothing with it.
 */
package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

class FlightChessAsiaPreparedListener implements MediaPlayer.OnPreparedListener {

	final FlightChessAsiaActivity activity;

	FlightChessAsiaPreparedListener(FlightChessAsiaActivity activity) {
		super();
		this.activity = activity;
	}

	public void onPrepared(MediaPlayer mediaplayer) {
	}
}
