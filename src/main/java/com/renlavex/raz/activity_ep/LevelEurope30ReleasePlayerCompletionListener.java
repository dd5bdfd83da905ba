/*
 * On completion, releases the player held in the activity's effectPlayer field and sets the field
 * to null, so later code must build a new player. Nothing happens if the field is already null.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class LevelEurope30ReleasePlayerCompletionListener implements
		MediaPlayer.OnCompletionListener {

	final LevelEurope3_0Activity activity;

	LevelEurope30ReleasePlayerCompletionListener(LevelEurope3_0Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {

		if (activity.effectPlayer != null) {
			activity.effectPlayer.release();
			activity.effectPlayer = null;
		}

	}
}
