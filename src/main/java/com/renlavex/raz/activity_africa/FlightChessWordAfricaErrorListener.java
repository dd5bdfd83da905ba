/*
 * On a playback error, releases and nulls the word screen's pinyin player; returning false means
 * the error is unhandled, so MediaPlayer then calls any completion listener set.
 */
package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class FlightChessWordAfricaErrorListener implements MediaPlayer.OnErrorListener {

	final FlightChessWordAfricaActivity activity;

	FlightChessWordAfricaErrorListener(FlightChessWordAfricaActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (activity.pinyinPlayer != null) {
			activity.pinyinPlayer.release();
			activity.pinyinPlayer = null;
		}
		return false;
	}
}
