package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.media.MediaPlayer;
import android.view.View;

/**
 * When MofaActivity's intro video ends, the video and the skip button give way to the intro layout.
 */
class MofaVideoCompletionListener implements MediaPlayer.OnCompletionListener {
	final MofaActivity activity;

	MofaVideoCompletionListener(MofaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.videoView.setVisibility(View.INVISIBLE);
		activity.skipButton.setVisibility(View.INVISIBLE);
		activity.introLayout.setVisibility(View.VISIBLE);
	}
}
