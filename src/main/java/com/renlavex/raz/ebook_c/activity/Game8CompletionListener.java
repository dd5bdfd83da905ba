/*
 * When the current clip ends, follows it with the round's clip whose file name is want_ plus
 * soundNames[round] plus .mp3.
 */
package com.renlavex.raz.ebook_c.activity;

import android.media.MediaPlayer;

class Game8CompletionListener implements MediaPlayer.OnCompletionListener {
	final EbookLevelCGame8Activity activity;

	Game8CompletionListener(EbookLevelCGame8Activity activity) {
		this.activity = activity;
	}

	public void onCompletion(MediaPlayer mediaplayer) {
		activity.playSoundMusic(activity.audioPath + "want_"
				+ activity.soundNames[activity.round] + ".mp3", false);
	}
}
