/*
 * On a voice playback error, releases voicePlayer and sets it to null; returning false lets
 * MediaPlayer call its completion listener, which then finds the field already null.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game018ErrorListener implements MediaPlayer.OnErrorListener {

	final EbookGame018Activity activity;

	Game018ErrorListener(EbookGame018Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (activity.voicePlayer != null) {
			activity.voicePlayer.release();
			activity.voicePlayer = null;
		}
		return false;
	}
}
