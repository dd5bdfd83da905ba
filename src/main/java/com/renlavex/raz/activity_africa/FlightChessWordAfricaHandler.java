/*
 * Turns the word screen's message codes into sound, animation and step calls on the handler's
 * thread, dropping every message while activity.paused is true. The sequence and ending runnables
 * post these codes in timed order, so the numbers here must match theirs: for example 4, 6, 7 and
 * 8 show steps 2 to 5, and 10 finishes the screen.
 */
package com.renlavex.raz.activity_africa;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.MediaCommon;

class FlightChessWordAfricaHandler extends Handler {

	final FlightChessWordAfricaActivity activity;

	FlightChessWordAfricaHandler(FlightChessWordAfricaActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (!activity.paused) {
			switch (msg.what) {
			case 0:
				activity.checkAnswer();
				break;
			case 1:
				// Single parts pulse their button for 500 ms; the whole word, wordPart1 followed
				// by wordPart2, pulses for 1000 ms.
				activity.playWordSound(activity.wordPart1);
				CommonAnimation.startChangeBigAnimation(activity.titleButton,
						500);
				break;
			case 2:
				activity.playWordSound(activity.wordPart2);
				CommonAnimation.startChangeBigAnimation(activity.buttonA, 500);
				break;
			case 3:
				activity.playWordSound(new StringBuilder(
						String.valueOf(activity.wordPart1)).append(
						activity.wordPart2).toString());
				CommonAnimation.startChangeBigAnimation(activity.titleButton,
						1000);
				CommonAnimation.startChangeBigAnimation(activity.buttonA, 1000);
				break;
			case 4:
				activity.showStep(2);
				break;
			// Same whole-word sound as code 3, but with no animation.
			case 5:
				activity.playWordSound(new StringBuilder(
						String.valueOf(activity.wordPart1)).append(
						activity.wordPart2).toString());
				break;
			case 6:
				activity.showStep(3);
				break;
			case 7:
				activity.showStep(4);
				break;
			case 8:
				activity.showStep(5);
				break;
			case 9:
				MediaCommon.playAnswerGood(activity.context);
				break;
			case 10:
				activity.finish();
				break;
			case 11:
				activity.playWordSound(new StringBuilder(
						String.valueOf(activity.wordPart1)).append(
						activity.wordPart2).toString());
				CommonAnimation
						.startChangeBigAnimation(activity.buttonB, 1000);
				break;
			case 12:
				activity.playWordSound("qi_jinbi");
				break;
			}
		}
	}
}
