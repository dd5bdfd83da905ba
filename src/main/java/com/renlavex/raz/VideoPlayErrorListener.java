/*
 * Absorbs every playback error. Returning true marks the error as handled, so MediaPlayer does not
 * go on to call the completion listener.
 */
package com.renlavex.raz;

import android.media.MediaPlayer;

class VideoPlayErrorListener implements MediaPlayer.OnErrorListener {

	final VideoPlayActivity activity;

	VideoPlayErrorListener(VideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {

		return true;
	}
}
