/*
 * When the current clip ends, follows it with the round's clip whose file name is get_in_ plus
 * soundNames[round] plus .mp3.
 */
package com.renlavex.raz.ebook_c.activity;

import android.media.MediaPlayer;

class Game7CompletionListener implements MediaPlayer.OnCompletionListener {
	final EbookLevelCGame7Activity activity;

	Game7CompletionListener(EbookLevelCGame7Activity activity) {
		this.activity = activity;
	}

	public void onCompletion(MediaPlayer mediaplayer) {
		activity.playSoundMusic(activity.audioPath + "get_in_"
				+ activity.soundNames[activity.round] + ".mp3", false);
	}
}
