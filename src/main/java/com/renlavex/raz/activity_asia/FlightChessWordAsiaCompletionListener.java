/*
 * Releases the word screen's shared sound player when playback completes and clears the field, so
 * a later playSound call finds it null.
 */
package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

class FlightChessWordAsiaCompletionListener implements MediaPlayer.OnCompletionListener {
	final FlightChessWordAsiaActivity activity;
	FlightChessWordAsiaCompletionListener(FlightChessWordAsiaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		if (this.activity.soundPlayer != null) {
			this.activity.soundPlayer.release();
			this.activity.soundPlayer = null;
		}
	}
}
