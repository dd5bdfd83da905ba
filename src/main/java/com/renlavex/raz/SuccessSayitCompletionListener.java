/*
 * When playback completes, releases the activity's stored player rather than the one passed in;
 * nothing happens if that field is null.
 */
package com.renlavex.raz;

import android.media.MediaPlayer;

class SuccessSayitCompletionListener implements MediaPlayer.OnCompletionListener {

	final SuccessSayitActivity activity;

	SuccessSayitCompletionListener(SuccessSayitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (activity.player != null) {
			activity.player.release();
		}
	}
}
