package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

class FlightChessWordAsiaErrorListener implements MediaPlayer.OnErrorListener {
	final FlightChessWordAsiaActivity activity;
	FlightChessWordAsiaErrorListener(FlightChessWordAsiaActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {
		if (this.activity.localMediaPlayer != null) {
			this.activity.localMediaPlayer.release();
			this.activity.localMediaPlayer = null;
		}
		// Returning false leaves the error unhandled, so MediaPlayer then calls the completion
		// listener, which finds localMediaPlayer already null.
		return false;
	}
}
