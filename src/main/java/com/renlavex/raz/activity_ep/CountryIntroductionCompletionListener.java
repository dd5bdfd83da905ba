/*
 * Chains the activity's voice clips: each time one ends, the clip named at voiceIndex is played
 * and the delayed switch is rescheduled, until voiceIndex reaches voiceCount.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

class CountryIntroductionCompletionListener implements MediaPlayer.OnCompletionListener {
	final CountryIntroductionActivity activity;

	CountryIntroductionCompletionListener(CountryIntroductionActivity owner) {
		activity = owner;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (activity.voiceIndex < activity.voiceCount) {
			activity.playVoice(activity.basePath + activity.voiceNames[activity.voiceIndex]);
			// Removing before posting leaves a single pending switchRunnable whose 200 ms delay
			// restarts with each clip.
			activity.handler.removeCallbacks(activity.switchRunnable);
			activity.handler.postDelayed(activity.switchRunnable, 200);
			activity.voiceIndex++;
		}
	}
}
