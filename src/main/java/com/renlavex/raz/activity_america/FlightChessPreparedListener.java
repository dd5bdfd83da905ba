/*
 * Prepared listener that stores the activity reference and takes no action when a player finishes
 * preparing.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class FlightChessPreparedListener implements MediaPlayer.OnPreparedListener {
	
	FlightChessPreparedListener(FlightChessAmericaActivity activity){
		this.activity=activity;
	}

	final FlightChessAmericaActivity activity;
	@Override
	public void onPrepared(MediaPlayer mp) {
	}

}
