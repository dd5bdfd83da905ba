/*
 * Closes the video screen as soon as playback reaches its end by finishing the activity from the
 * completion callback.
 */
package com.renlavex.raz;

import android.media.MediaPlayer;

class VideoPlayCompletionListener implements MediaPlayer.OnCompletionListener {

	final VideoPlayActivity activity;

	VideoPlayCompletionListener(VideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.finish();
	}
}
