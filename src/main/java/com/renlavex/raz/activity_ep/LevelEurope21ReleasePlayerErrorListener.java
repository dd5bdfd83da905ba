/*
 * On a playback error, releases the player in voicePlayer and clears the field, then returns
 * false. Under MediaPlayer's contract, false means the error is unhandled, so the completion
 * listener is called next.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class LevelEurope21ReleasePlayerErrorListener implements MediaPlayer.OnErrorListener {

	final LevelEurope2_1Activity activity;

	LevelEurope21ReleasePlayerErrorListener(LevelEurope2_1Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {

		if (activity.voicePlayer != null) {
			activity.voicePlayer.release();
			activity.voicePlayer = null;
		}

		return false;
	}

}
