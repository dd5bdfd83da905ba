/*
 * Releases the game activity's shared soundPlayer when playback completes and clears the field, so
 * later code sees null rather than a released player.
 */
package com.renlavex.raz.revision;

import android.media.MediaPlayer;

class ReleasePlayerOnCompletion implements MediaPlayer.OnCompletionListener{

	final LettersGameActivity activity;

	ReleasePlayerOnCompletion(LettersGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (activity.soundPlayer != null) {
			activity.soundPlayer.release();
			activity.soundPlayer = null;
		}
	}

}
