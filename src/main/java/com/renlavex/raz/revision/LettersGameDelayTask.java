/*
 * Runs once per message 7 in LettersGameHandler, posted after animDuration milliseconds. It queues
 * message 0 with the stage animation that matches activity.step, stops the animation it replaces,
 * and shows effectsView again.
 */
package com.renlavex.raz.revision;

import android.view.View;

import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantLetters;

class LettersGameDelayTask implements Runnable {
	final LettersGameHandler handlerHolder;

	LettersGameDelayTask(LettersGameHandler handler) {
		this.handlerHolder = handler;
	}

	@Override
	public void run() {
		if (handlerHolder.activity.step == 0) {
			// Level 7 keeps its current background, matching the handler's case 0, which also
			// skips setting it at step 0.
			if (handlerHolder.activity.levelIndex != 7) {
				handlerHolder.activity.firstPicView
						.setBackgroundDrawable(CommonBitmap.drawableChange(
								handlerHolder.activity.imagesPath,
								ConstantLetters.firstPicId[handlerHolder.activity.levelIndex]));
			}
			handlerHolder.activity.handler.sendMessage(handlerHolder.activity.handler
					.obtainMessage(0,
							handlerHolder.activity.firstStageAnimation));
			handlerHolder.activity.physicalAnimation.stop();
		} else {
			handlerHolder.activity.handler.sendMessage(handlerHolder.activity.handler
					.obtainMessage(0,
							handlerHolder.activity.secondStageAnimation));
			handlerHolder.activity.shadowAnimation.stop();
		}
		handlerHolder.activity.effectsView.setVisibility(View.VISIBLE);
	}
}
