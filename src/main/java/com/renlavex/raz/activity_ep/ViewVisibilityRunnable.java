/*
 * Plays a tip when all four choice buttons are showing. Then, for each visible button in order, it
 * waits 400 ms and posts that button's message, 4 to 7, to the activity's handler. Hidden buttons
 * are skipped with no wait.
 */
package com.renlavex.raz.activity_ep;

import android.view.View;

import com.renlavex.raz.utils.ConstantEp;

class ViewVisibilityRunnable implements Runnable {

	final LevelEurope2_0Activity activity;

	ViewVisibilityRunnable(LevelEurope2_0Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (activity.choiceButton1.getVisibility() == View.VISIBLE
					&& activity.choiceButton2.getVisibility() == View.VISIBLE
					&& activity.choiceButton3.getVisibility() == View.VISIBLE
					&& activity.choiceButton4.getVisibility() == View.VISIBLE) {
				String avoidTipPath = ConstantEp.path_reading01+"click_yinfu.mp3";
				activity.playSoundEffect(avoidTipPath);
			}
			// Visibility is read again at each step, so a button hidden in the meantime is
			// skipped. Example: with only buttons 1 and 3 visible, message 4 goes out at about 400
			// ms and message 6 at about 800 ms. An interrupt stops the remaining sends.
			if (activity.choiceButton1.getVisibility() == View.VISIBLE) {
				Thread.sleep(400);
				activity.handler.sendMessage(activity.handler
						.obtainMessage(4));
			}
			if (activity.choiceButton2.getVisibility() == View.VISIBLE) {
				Thread.sleep(400);
				activity.handler.sendMessage(activity.handler
						.obtainMessage(5));
			}
			if (activity.choiceButton3.getVisibility() == View.VISIBLE) {
				Thread.sleep(400);
				activity.handler.sendMessage(activity.handler
						.obtainMessage(6));
			}
			if (activity.choiceButton4.getVisibility() == View.VISIBLE) {
				Thread.sleep(400);
				activity.handler.sendMessage(activity.handler
						.obtainMessage(7));
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
