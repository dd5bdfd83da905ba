/*
 * On completion, releases the player held in the activity's soundPlayer field and sets the field
 * to null, so later code must build a new player. Nothing happens if the field is already null.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class LevelEurope22ReleasePlayerCompletionListener implements
		MediaPlayer.OnCompletionListener {

	final LevelEurope2_2Activity activity;

	LevelEurope22ReleasePlayerCompletionListener(LevelEurope2_2Activity activity) {
		super();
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
