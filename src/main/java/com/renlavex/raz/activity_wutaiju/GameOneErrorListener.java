/*
 * Releases the activity's audioPlayer after a playback error and nulls the field.
 */
package com.renlavex.raz.activity_wutaiju;

import android.media.MediaPlayer;

class GameOneErrorListener implements MediaPlayer.OnErrorListener {

	GameOneErrorListener(WutaijuGame01Activity wutaijuGame01Activity) {
		activity = wutaijuGame01Activity;
	}

	public boolean onError(MediaPlayer mediaplayer, int i, int j) {
		if (activity.audioPlayer != null) {
			activity.audioPlayer.release();
			activity.audioPlayer = null;
		}
		// Returning false leaves the error unhandled, so MediaPlayer then calls any completion
		// listener it has.
		return false;
	}

	private final WutaijuGame01Activity activity;

}
