/*
 * Releases and clears the background music player when it finishes; any Exception thrown by
 * release is swallowed inside the listener.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class EbookGame003CompletionListener implements OnCompletionListener {

	final EbookGame003Activity activity;
	EbookGame003CompletionListener(EbookGame003Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onCompletion(MediaPlayer mp) {
		try {
			if (activity.bgMusicPlayer != null) {
				activity.bgMusicPlayer.release();
				activity.bgMusicPlayer = null;
			}
		} catch (Exception e) {
		}
	}
};
