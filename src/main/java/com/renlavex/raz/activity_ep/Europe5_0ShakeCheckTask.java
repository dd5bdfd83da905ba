/*
 * Plays the pocket sound when all four choice images are visible, then shakes each visible image
 * in turn by sending codes 4 to 7 to the handler, 400 ms apart.
 */
package com.renlavex.raz.activity_ep;

import android.view.View;

import com.renlavex.raz.utils.ConstantEp;

class Europe5_0ShakeCheckTask implements Runnable {
	final LevelEurope5_0Activity activity;

	Europe5_0ShakeCheckTask(LevelEurope5_0Activity owner) {
		activity = owner;
	}

	@Override
	public void run() {
		// Visibility is read before each 400 ms sleep, so an image hidden during that sleep is
		// still shaken; an interrupt cancels every shake not yet sent.
		try {
			if (activity.choiceImage1.getVisibility() == View.VISIBLE
					&& activity.choiceImage2.getVisibility() == View.VISIBLE
					&& activity.choiceImage3.getVisibility() == View.VISIBLE
					&& activity.choiceImage4.getVisibility() == View.VISIBLE) {
				String mp3 = ConstantEp.path_reading01 + "click_pocket.mp3";
				activity.playVoice(mp3);
			}
			if (activity.choiceImage1.getVisibility() == View.VISIBLE) {
				Thread.sleep(400);
				activity.handler.sendMessage(activity.handler.obtainMessage(4));
			}

			if (activity.choiceImage2.getVisibility() == View.VISIBLE) {
				Thread.sleep(400);
				activity.handler.sendMessage(activity.handler.obtainMessage(5));
			}

			if (activity.choiceImage3.getVisibility() == View.VISIBLE) {
				Thread.sleep(400);
				activity.handler.sendMessage(activity.handler.obtainMessage(6));
			}

			if (activity.choiceImage4.getVisibility() == View.VISIBLE) {
				Thread.sleep(400);
				activity.handler.sendMessage(activity.handler.obtainMessage(7));
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
