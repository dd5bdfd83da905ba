/*
 * On a playback error, resets and releases the background music player without clearing the field;
 * returning false lets MediaPlayer go on to call the completion listener.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;

class EbookGame003ErrorListener implements OnErrorListener {

	final EbookGame003Activity activity;
	EbookGame003ErrorListener(EbookGame003Activity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (activity.bgMusicPlayer != null) {
			activity.bgMusicPlayer.reset();
			activity.bgMusicPlayer.release();
		}
		return false;
	}
};
