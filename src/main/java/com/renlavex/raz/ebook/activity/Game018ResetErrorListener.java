/*
 * On a clip playback error, resets and releases clipPlayer if it is set, and returns false so
 * MediaPlayer then calls its completion listener, if one is set.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game018ResetErrorListener implements MediaPlayer.OnErrorListener {

	final EbookGame018Activity activity;

	Game018ResetErrorListener(EbookGame018Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (activity.clipPlayer != null) {
			activity.clipPlayer.reset();
			activity.clipPlayer.release();
		}
		return false;
	}
}
