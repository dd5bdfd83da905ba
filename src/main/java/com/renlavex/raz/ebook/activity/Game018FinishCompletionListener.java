/*
 * When clipPlayer completes, releases it and clears the field, ignoring any failure from release,
 * then always calls startBackgroundTask, so the next step starts even if release threw.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game018FinishCompletionListener implements MediaPlayer.OnCompletionListener {

	final EbookGame018Activity activity;

	Game018FinishCompletionListener(EbookGame018Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		try {
			if (activity.clipPlayer != null) {
				activity.clipPlayer.release();
				activity.clipPlayer = null;
			}
		} catch (Exception e) {
		}
		activity.startBackgroundTask();
	}
}
