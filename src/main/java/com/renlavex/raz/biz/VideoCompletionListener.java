/*
 * Completion listener that does nothing when playback ends, so finishing a video triggers no
 * action here.
 */
package com.renlavex.raz.biz;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	final VideoBiz videoBiz;

	VideoCompletionListener(VideoBiz videoBiz) {
		super();
		this.videoBiz = videoBiz;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}
}
