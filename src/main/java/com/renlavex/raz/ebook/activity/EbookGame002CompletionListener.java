/*
 * Frees the activity's player in mp once playback finishes and nulls the field; the null check
 * means a second call does nothing.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class EbookGame002CompletionListener implements OnCompletionListener {

	final EbookGame002Activity activity;
	EbookGame002CompletionListener(EbookGame002Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		if (activity.mp != null) {
			activity.mp.release();
			activity.mp = null;
		}
	}
};
