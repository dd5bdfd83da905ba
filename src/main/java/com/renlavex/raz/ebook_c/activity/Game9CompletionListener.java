/*
 * When a clip ends, follows it with a snowman clip named from soundNames[round], but only in
 * rounds 0 and 3. In every other round, a completed clip is followed by nothing.
 */
package com.renlavex.raz.ebook_c.activity;

import android.media.MediaPlayer;

class Game9CompletionListener implements MediaPlayer.OnCompletionListener {
	final EbookLevelCGame9Activity activity;

	Game9CompletionListener(EbookLevelCGame9Activity activity) {
		this.activity = activity;
	}

	public void onCompletion(MediaPlayer mediaplayer) {
		if (activity.round == 0) {
			activity.playSoundMusic(activity.audioPath + "snowman_"
					+ activity.soundNames[activity.round] + ".mp3", false);
		} else if (activity.round == 3) {
			activity.playSoundMusic(activity.audioPath + "snowman_"
					+ activity.soundNames[activity.round] + ".mp3", false);
		}
	}
}
