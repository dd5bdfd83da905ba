/*
 * Playback completion listener for the magic-card activity; its callback body is empty, so a
 * finished clip triggers nothing here.
 */
package com.renlavex.raz.activity_letters;

import android.media.MediaPlayer;

class LettersMagicCardCompletionListener implements MediaPlayer.OnCompletionListener {

	final LettersMargicCardActivity activity;

	LettersMagicCardCompletionListener(LettersMargicCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {

	}
}
