/*
 * On a MediaPlayer error, releases the activity's effectPlayer and clears the field if it is set.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

class MagicGamePindu4ErrorListener implements MediaPlayer.OnErrorListener {

	final MagicGamePindu4Activity activity;

	MagicGamePindu4ErrorListener(final MagicGamePindu4Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (activity.effectPlayer != null) {
			activity.effectPlayer.release();
			activity.effectPlayer = null;
		}
		// Returning false reports the error as unhandled, so MediaPlayer also calls its completion
		// listener, if one is set.
		return false;
	}
}
