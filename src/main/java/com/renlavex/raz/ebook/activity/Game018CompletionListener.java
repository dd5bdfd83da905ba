/*
 * When voice playback completes, releases voicePlayer and sets the field to null, so a later null
 * check finds no player.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game018CompletionListener implements MediaPlayer.OnCompletionListener {

	final EbookGame018Activity activity;

	Game018CompletionListener(EbookGame018Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		if (activity.voicePlayer != null) {
			activity.voicePlayer.release();
			activity.voicePlayer = null;
		}
	}
}
