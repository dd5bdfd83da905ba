/*
 * On a voice playback error, releases voicePlayer and sets it to null; returning false lets
 * MediaPlayer call its completion listener, which then finds the field already null.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game020ErrorListener implements MediaPlayer.OnErrorListener {

	final EbookGame020Activity activity;

	Game020ErrorListener(EbookGame020Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
		if (activity.voicePlayer != null) {
			activity.voicePlayer.release();
			activity.voicePlayer = null;
		}
		return false;
	}
}
