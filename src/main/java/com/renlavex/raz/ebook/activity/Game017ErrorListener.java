/*
 * On a playback error, resets and releases bgPlayer if it is set; returning false lets MediaPlayer
 * go on to call its completion listener, if one is set.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game017ErrorListener implements MediaPlayer.OnErrorListener {

	final EbookGame017Activity activity;

	Game017ErrorListener(EbookGame017Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
		if (activity.bgPlayer != null) {
			activity.bgPlayer.reset();
			activity.bgPlayer.release();
		}
		return false;
	}
}
