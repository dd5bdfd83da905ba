/*
 * Chains the intro clip to the question clip and then to the timed recording. With isIntro true,
 * it clears isFirstEnter and plays the question clip for selIndex plus one. Otherwise, unless the
 * game has finished, it shows the ring, starts the progress and starts recording.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;
import android.view.View;

class GameStar11To2CompletionListener implements MediaPlayer.OnCompletionListener {

	private final boolean isIntro;
	final GameStar11To2Activity activity;
	
	GameStar11To2CompletionListener(final GameStar11To2Activity activity, boolean isIntro) {
		this.activity = activity;
		this.isIntro = isIntro;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		if (isIntro) {
			activity.isFirstEnter = false;
			activity.playSentence(activity.path+ "hammer_questions_" +(activity.selIndex + 1) + ".mp3", true, false);
		} else {
			if (!activity.isFinish) {
				activity.circlePb.setVisibility(View.VISIBLE);
				activity.startRoundProgress();
				activity.startRecord();
			}
		}
	
	}
}
