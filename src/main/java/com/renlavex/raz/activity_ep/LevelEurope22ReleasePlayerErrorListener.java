/*
 * On a playback error, releases the player in soundPlayer and clears the field, then returns
 * false. Under MediaPlayer's contract, false means the error is unhandled, so the completion
 * listener is called next.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class LevelEurope22ReleasePlayerErrorListener implements MediaPlayer.OnErrorListener {

	final LevelEurope2_2Activity activity;

	LevelEurope22ReleasePlayerErrorListener(LevelEurope2_2Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {

		if (activity.soundPlayer != null) {
			activity.soundPlayer.release();
			activity.soundPlayer = null;
		}

		return false;
	}

}
