/*
 * On a playback error, releases and clears the activity's mediaPlayer; returning false marks the
 * error unhandled, so MediaPlayer then calls the completion listener too.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;

class EbookGame001ErrorListener implements OnErrorListener {

	final EbookGame001Activity activity;
	EbookGame001ErrorListener(EbookGame001Activity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (activity.mediaPlayer != null) {
			activity.mediaPlayer.release();
			activity.mediaPlayer = null;
		}
		return false;
	}
};
