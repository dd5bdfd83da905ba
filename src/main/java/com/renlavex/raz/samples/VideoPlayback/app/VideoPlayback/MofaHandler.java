package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.os.Handler;

/**
 * MofaActivity's handler, bound to the main looper; nothing in this version of the screen posts
 * to it.
 */
class MofaHandler extends Handler {
	final MofaActivity activity;

	MofaHandler(MofaActivity activity) {
		this.activity = activity;
	}
}
