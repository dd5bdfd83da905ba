/*
 * Releases the word screen's pinyin player when playback finishes and nulls the field, freeing its
 * resources and leaving later code no finished player.
 */
package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class FlightChessWordAfricaCompletionListener implements MediaPlayer.OnCompletionListener {

	final FlightChessWordAfricaActivity activity;

	FlightChessWordAfricaCompletionListener(
			FlightChessWordAfricaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (activity.pinyinPlayer != null) {
			activity.pinyinPlayer.release();
			activity.pinyinPlayer = null;
		}
	}
}
