/*
 * On completion, releases the player held in the activity's voicePlayer field and sets the field
 * to null, so later code must build a new player. Nothing happens if the field is already null.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class LevelEurope21ReleasePlayerCompletionListener implements
		MediaPlayer.OnCompletionListener {

	final LevelEurope2_1Activity activity;

	LevelEurope21ReleasePlayerCompletionListener(LevelEurope2_1Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {

		if (activity.voicePlayer != null) {
			activity.voicePlayer.release();
			activity.voicePlayer = null;
		}

	}
}
