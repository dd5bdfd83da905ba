/*
 * Runs the word game's timed steps on the handler's thread, mapping each message code to playing a
 * syllable, showing a stage, the good-answer sound, an answer check or finishing the activity.
 */
package com.renlavex.raz.activity_ep;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.MediaCommon;

class FlightChessWordHandler extends Handler {
	final FlightChessWordActivity activity;

	FlightChessWordHandler(FlightChessWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// While paused, every message is dropped rather than kept, which is why the posting tasks
		// record pendingAction when they see the pause.
		if (!activity.isPaused) {
			switch (msg.what) {
			case 1:
				activity.playSyllable(activity.firstSyllable);
				CommonAnimation.startChangeBigAnimation(activity.topLabelOne, 500);
				break;
			case 2:
				activity.playSyllable(activity.secondSyllable);
				CommonAnimation.startChangeBigAnimation(activity.exitButton, 500);
				break;
			// Plays both syllables joined, e.g. firstSyllable "fl" plus secondSyllable "ag" gives
			// "flag", and pulses both labels for 1000 ms instead of 500.
			case 3:
				activity.playSyllable(activity.firstSyllable + activity.secondSyllable);
				CommonAnimation.startChangeBigAnimation(activity.topLabelOne, 1000);
				CommonAnimation.startChangeBigAnimation(activity.exitButton, 1000);
				break;
			case 4:
				activity.showStage(2);
				break;
			case 5:
				activity.playSyllable(activity.firstSyllable + activity.secondSyllable);
				break;
			case 6:
				activity.showStage(3);
				break;
			case 7:
				activity.showStage(4);
				break;
			case 8:
				activity.showStage(5);
				break;
			case 9:
				MediaCommon.playAnswerGood(activity.context);
				break;
			case 10:
				activity.finish();
				break;
			case 11:
				activity.playSyllable(activity.firstSyllable + activity.secondSyllable);
				CommonAnimation.startChangeBigAnimation(activity.replayButton,1000);
				break;
			case 12:
				activity.playSyllable("qi_jinbi");
				break;
			case 0:
				activity.checkAnswer();
				break;
			}
		}
	}
}
