/*
 * Counts completed sound clips on the activity and, on the first completion only, queues a
 * follow-up clip chosen by the activity's selected index.
 */
package com.renlavex.raz.activity_game;

import android.media.MediaPlayer;

import com.renlavex.raz.utils.BaseCommon;

class LevelAaGame2CompletionListener implements MediaPlayer.OnCompletionListener {
	LevelAaGame2Activity activity;

	LevelAaGame2CompletionListener(LevelAaGame2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.counter++;
		// For indexes other than 2 and 3, and for any later completion, the only effect is the
		// raised counter.
		if (activity.selectedIndex == 2 && activity.counter == 1) {
			activity.playSound(BaseCommon.path_raz_mp3 + "summer_2.mp3");

		} else if (activity.selectedIndex == 3 && activity.counter == 1) {
			activity.playSound(BaseCommon.path_raz_mp3 + "winter_4.mp3");

		}
	}
}
