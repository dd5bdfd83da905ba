/*
 * Frees the activity's shared mediaPlayer once playback finishes and nulls the field; the null
 * check means a second call does nothing.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class EbookGame001CompletionListener implements OnCompletionListener {

	final EbookGame001Activity activity;
	EbookGame001CompletionListener(EbookGame001Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		if (activity.mediaPlayer != null) {
			activity.mediaPlayer.release();
			activity.mediaPlayer = null;
		}
	}
};
