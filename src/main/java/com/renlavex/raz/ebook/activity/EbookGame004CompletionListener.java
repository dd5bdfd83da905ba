/*
 * Releases the game activity's voice player when a clip finishes, ignoring any release error, then
 * ends the level once clickCount has reached four.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class EbookGame004CompletionListener implements
		MediaPlayer.OnCompletionListener {

	final EbookGame004Activity activity;

	EbookGame004CompletionListener(EbookGame004Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		try {
			if (activity.voicePlayer != null) {
				activity.voicePlayer.release();
				activity.voicePlayer = null;
			}
		} catch (Exception e) {
		}
		if (activity.clickCount >= 4)
			activity.finishLevel();
	}
}
