/*
 * Error counterpart of ReleasePlayerOnCompletion: it releases the activity's soundPlayer and sets
 * the field to null.
 */
package com.renlavex.raz.revision;

import android.media.MediaPlayer;

class ReleasePlayerOnError implements MediaPlayer.OnErrorListener {

	final LettersGameActivity activity;

	ReleasePlayerOnError(LettersGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (activity.soundPlayer != null) {
			activity.soundPlayer.release();
			activity.soundPlayer = null;
		}
		// Returning false reports the error as unhandled, so MediaPlayer then calls the completion
		// listener, whose null check stops a second release.
		return false;
	}

}
