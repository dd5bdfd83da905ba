/*
 * When background playback completes, releases bgPlayer and sets the field to null; any exception
 * thrown by release is caught and ignored.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game017CompletionListener implements MediaPlayer.OnCompletionListener {

	final EbookGame017Activity activity;

	Game017CompletionListener(EbookGame017Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		try {
			if (activity.bgPlayer != null) {
				activity.bgPlayer.release();
				activity.bgPlayer = null;
			}
		} catch (Exception e) {
		}
	}
}
