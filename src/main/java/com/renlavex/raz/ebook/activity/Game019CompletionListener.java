/*
 * When an effect sound completes, releases effectPlayer and clears the field, ignoring any failure
 * from release, then checks placedCount to decide whether the game is finished.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game019CompletionListener implements MediaPlayer.OnCompletionListener {

	final EbookGame019Activity activity;

	Game019CompletionListener(EbookGame019Activity activity) {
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
		// Moves on only when a sound completes with placedCount at 8.
		if (activity.placedCount == 8) {
			activity.finishGame();
		}
	}
}
