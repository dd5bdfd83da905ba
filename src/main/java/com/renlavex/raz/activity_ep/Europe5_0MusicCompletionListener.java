/*
 * When the effect clip ends at click count 8, the choice step runs; the effect player is then
 * stopped, released and nulled so later null checks see no player.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class Europe5_0MusicCompletionListener implements MediaPlayer.OnCompletionListener {
	final LevelEurope5_0Activity activity;

	Europe5_0MusicCompletionListener(LevelEurope5_0Activity owner) {
		activity = owner;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (activity.clickCount == 8) {
			System.out.println("------------ OnCompletion ------------------");
			activity.onChoiceClicked();
		}
		if (activity.effectPlayer != null) {
			activity.effectPlayer.stop();
			activity.effectPlayer.release();
			activity.effectPlayer = null;
		}
	}
}
