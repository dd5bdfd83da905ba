/*
 * When a sound ends while clickIndex is still 0, plays the reading of the selected word, path +
 * selName + ".mp3".
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;

class SpaceTravel1CompletionListener implements MediaPlayer.OnCompletionListener {
	private final SpaceTravel1Activity activity;

	SpaceTravel1CompletionListener(SpaceTravel1Activity activity) {
		this.activity = activity;
	}
	// 播放结束后，播放读词录音

	@Override public void onCompletion(MediaPlayer mp) {
		if (activity.clickIndex == 0) {
			activity.playSentence(activity.path
					+ activity.selName + ".mp3", false);
		}
	}
}
