/*
 * When voice playback completes, releases voicePlayer and sets the field to null, so a later null
 * check finds no player.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game020CompletionListener implements MediaPlayer.OnCompletionListener {

	final EbookGame020Activity activity;

	Game020CompletionListener(EbookGame020Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		if (activity.voicePlayer != null) {
			activity.voicePlayer.release();
			activity.voicePlayer = null;
		}
	}
}
