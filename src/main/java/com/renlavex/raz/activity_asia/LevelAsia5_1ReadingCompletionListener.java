/*
 * Releases the shared effect player when a clip finishes and, at the start of either block, chains
 * one reading clip. Stage 5 with roundCount 0 plays the first entry of readingIds[0], and stage 14
 * with roundCount 8 plays the first entry of readingIds[1]. readingPending keeps each reading from
 * being started more than once while it stays set.
 */
package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

import com.renlavex.raz.utils.ConstantEp;

class LevelAsia5_1ReadingCompletionListener implements MediaPlayer.OnCompletionListener {

	final LevelAsia5_1Activity activity;

	LevelAsia5_1ReadingCompletionListener(LevelAsia5_1Activity activity) {
		super();
		this.activity = activity;
	}

	public void onCompletion(MediaPlayer mediaplayer) {
		// The player is released before any reading starts, so playVoice never finds the old
		// player still held.
		if (activity.effectPlayer != null) {
			activity.effectPlayer.release();
			activity.effectPlayer = null;
		}
		if (activity.currentStage == 5 && activity.roundCount == 0 && !activity.readingPending) {
			// The flag is set before playVoice, so a later completion in the same state does not
			// start the reading again.
			activity.readingPending = true;
			// The path is path_reading03, then the id, then .mp3.
			activity.playVoice((new StringBuilder(String.valueOf(ConstantEp.path_reading03)))
					.append(activity.readingIds[0][0])
					.append(".mp3").toString());
		} else if (activity.currentStage == 14 && activity.roundCount == 8 && !activity.readingPending) {
			activity.readingPending = true;
			activity.playVoice((new StringBuilder(String.valueOf(ConstantEp.path_reading03)))
					.append(activity.readingIds[1][0])
					.append(".mp3").toString());
		}
	}
}
