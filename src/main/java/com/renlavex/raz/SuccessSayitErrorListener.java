/*
 * Error listener for the success screen's player that takes no action; returning false leaves the
 * error unhandled, so MediaPlayer then calls the completion listener.
 */
package com.renlavex.raz;

import android.media.MediaPlayer;

class SuccessSayitErrorListener implements MediaPlayer.OnErrorListener {

	final SuccessSayitActivity activity;

	SuccessSayitErrorListener(SuccessSayitActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		return false;
	}
}
