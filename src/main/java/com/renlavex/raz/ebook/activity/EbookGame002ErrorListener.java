/*
 * On a playback error, releases and clears the activity's mp; returning false marks the error
 * unhandled, so the completion listener also runs.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;

class EbookGame002ErrorListener implements OnErrorListener {

	final EbookGame002Activity activity;
	EbookGame002ErrorListener(EbookGame002Activity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (activity.mp != null) {
			activity.mp.release();
			activity.mp = null;
		}
		return false;
	}
};
