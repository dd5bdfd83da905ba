/*
 * On a playback error, resets and releases effectPlayer if it is set, and returns false so
 * MediaPlayer then calls its completion listener, if one is set.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game016ErrorListener implements MediaPlayer.OnErrorListener {

	final EbookGame016Activity activity;

	Game016ErrorListener(EbookGame016Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
		if (activity.effectPlayer != null) {
			activity.effectPlayer.reset();
			activity.effectPlayer.release();
		}
		return false;
	}
}
