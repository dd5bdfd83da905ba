/*
 * When an effect sound completes, releases effectPlayer and clears the field, ignoring any failure
 * from release, then calls finishLevel once matchCount equals 4, so the level ends only after a
 * sound has finished.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game016CompletionListener implements MediaPlayer.OnCompletionListener {

	final EbookGame016Activity activity;

	Game016CompletionListener(EbookGame016Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		try {
			if (activity.effectPlayer != null) {
				activity.effectPlayer.release();
				// Setting the field to null keeps later null checks from reaching a released
				// player.
				activity.effectPlayer = null;
			}
		} catch (Exception e) {
		}
		if (activity.matchCount == 4) {
			activity.finishLevel();
		}
	}
}
