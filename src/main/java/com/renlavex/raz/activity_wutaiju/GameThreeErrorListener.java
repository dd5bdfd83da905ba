/*
 * Releases effectPlayer after a playback error and nulls the field.
 */
package com.renlavex.raz.activity_wutaiju;

import android.media.MediaPlayer;

class GameThreeErrorListener implements MediaPlayer.OnErrorListener {

	GameThreeErrorListener(WutaijuGame03Activity wutaijuGame03Activity) {
		activity = wutaijuGame03Activity;
	}

	public boolean onError(MediaPlayer mediaplayer, int i, int j) {
		if (activity.effectPlayer != null) {
			activity.effectPlayer.release();
			activity.effectPlayer = null;
		}
		// False leaves the error unhandled, so the completion listener runs next and finds the
		// field already null.
		return false;
	}

	private final WutaijuGame03Activity activity;

}
