package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.media.MediaPlayer;

/**
 * A playback error of MofaActivity's intro video is left unhandled, so the completion follows.
 */
class MofaVideoErrorListener implements MediaPlayer.OnErrorListener {
	final MofaActivity activity;

	MofaVideoErrorListener(MofaActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		return false;
	}
}
