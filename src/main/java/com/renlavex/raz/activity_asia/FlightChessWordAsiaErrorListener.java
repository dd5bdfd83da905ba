/*
 * Releases the word screen's shared sound player when playback reports an error, and clears the
 * field.
 */
package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

class FlightChessWordAsiaErrorListener implements MediaPlayer.OnErrorListener {
	final FlightChessWordAsiaActivity activity;
	FlightChessWordAsiaErrorListener(FlightChessWordAsiaActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {
		if (this.activity.soundPlayer != null) {
			this.activity.soundPlayer.release();
			this.activity.soundPlayer = null;
		}
		// Returning false leaves the error unhandled, so MediaPlayer also calls its completion
		// listener, which skips release because the field is already null.
		return false;
	}
}
