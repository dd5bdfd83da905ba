/*
 * When the activity's audioPlayer finishes, releases it and clears the field, so later code sees
 * null rather than a released player.
 */
package com.renlavex.raz.activity_wutaiju;

import android.media.MediaPlayer;

class GameTwoCompletionListener implements MediaPlayer.OnCompletionListener {

	GameTwoCompletionListener(WutaijuGame02Activity wutaijuGame02Activity) {
		activity = wutaijuGame02Activity;
	}

	public void onCompletion(MediaPlayer mediaplayer) {
		if (activity.audioPlayer != null) {
			activity.audioPlayer.release();
			activity.audioPlayer = null;
		}
	}

	private final WutaijuGame02Activity activity;

}
