/*
 * Chains audio playback for this game. When a clip ends, the flag fixed at construction chooses
 * the next step: either play the word clip, or start the timed recording. Each clip therefore
 * needs its own listener with the right flag.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;
import android.view.View;

import com.renlavex.raz.log.DebugLog;

class GameStar10To2CompletionListener implements MediaPlayer.OnCompletionListener {

	private final boolean isWordSentence;
	final GameStar10To2Activity activity;
	
	GameStar10To2CompletionListener(GameStar10To2Activity activity, boolean isWordSentence) {
		this.activity = activity;
		this.isWordSentence = isWordSentence;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		DebugLog.log("------------------playSentence----------------11111-----------");
		// isFirstEnter is cleared here, before the word clip is queued.
		if (isWordSentence) {
			activity.isFirstEnter = false;
			activity.playSentence(activity.path+ "word_" + (activity.name) + ".mp3",
					true, false);
		} else {
			DebugLog.log("------------------playSentence----------------22222-----------");
			// Skipped once the round has finished, so a late completion callback cannot show the
			// ring again or start a new recording.
			if (!activity.isFinish) {
				activity.circlePb.setVisibility(View.VISIBLE);
				activity.setViewPosition(activity.circlePb, 7);
				activity.startRoundProgress();
				activity.startRecord();
			}
		}
	}
}
