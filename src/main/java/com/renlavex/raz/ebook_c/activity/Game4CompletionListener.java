/*
 * When a sound finishes, plays the zoo clip for the current round, picked through the order array:
 * order[round] indexes soundNames.
 */
package com.renlavex.raz.ebook_c.activity;

import android.media.MediaPlayer;

class Game4CompletionListener implements MediaPlayer.OnCompletionListener {
	final EbookLevelCGame4Activity activity;

	Game4CompletionListener(EbookLevelCGame4Activity activity) {
		this.activity = activity;
	}

	public void onCompletion(MediaPlayer mediaplayer) {
		activity.playSoundMusic(activity.audioPath
				+ activity.soundNames[activity.order[activity.round]] + "_zoo.mp3", false);
	}
}
