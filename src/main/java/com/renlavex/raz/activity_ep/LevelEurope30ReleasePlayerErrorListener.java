/*
 * On a playback error, releases the player in effectPlayer and clears the field, then returns
 * false. Under MediaPlayer's contract, false means the error is unhandled, so the completion
 * listener is called next.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class LevelEurope30ReleasePlayerErrorListener implements MediaPlayer.OnErrorListener {

	final LevelEurope3_0Activity activity;

	LevelEurope30ReleasePlayerErrorListener(LevelEurope3_0Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {

		if (activity.effectPlayer != null) {
			activity.effectPlayer.release();
			activity.effectPlayer = null;
		}

		return false;
	}

}
