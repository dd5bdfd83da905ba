/*
 * Completion listener for a VideoPlayback owner's MediaPlayer; its onCompletion does nothing when
 * playback ends.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.media.MediaPlayer;

class VideoCompletionListener2 implements MediaPlayer.OnCompletionListener {
	final VideoPlayback owner;
	VideoCompletionListener2(VideoPlayback videoPlayback) {
		owner = videoPlayback;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}
}
