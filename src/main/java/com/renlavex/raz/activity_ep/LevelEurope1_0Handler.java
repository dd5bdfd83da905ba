/*
 * Handles two message codes for the level's step flow: code 0 starts interaction for the step
 * given in msg.obj, and code 1 restarts that step's video from startTime. Both cases unbox msg.obj
 * as an Integer step number.
 */
package com.renlavex.raz.activity_ep;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.utils.ConstantEp;

class LevelEurope1_0Handler extends Handler {
	final LevelEurope1_0Activity activity;

	LevelEurope1_0Handler(LevelEurope1_0Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Progress is disabled before the step check and clicks are enabled after it. A stale
		// message only turns progress back on.
		case 0:
			activity.progressEnabled = false;
			int startStep = (Integer) msg.obj;
			// A message posted for an earlier step is ignored
			if (startStep != activity.stepIndex) {
				activity.progressEnabled = true;
				return;
			}
			activity.clickEnabled = true;
			// Step 0 reveals the item layer with a help voice; on steps 10 to 16 the click-box
			// voice plays only when all four country buttons are visible.
			if (activity.stepIndex == 0) {
				activity.itemLayer.setVisibility(View.VISIBLE);
				String voicePath = ConstantEp.path_reading01 + "help_bridges.mp3";
				activity.playEffect(voicePath);
			} else if (activity.stepIndex == 10 || activity.stepIndex == 12 || activity.stepIndex == 14 || activity.stepIndex == 16) {
				activity.choicePanel.setVisibility(View.VISIBLE);
				if (activity.countryBtnFirst.getVisibility() == View.VISIBLE && activity.countryBtnSecond.getVisibility() == View.VISIBLE && activity.countryBtnThird.getVisibility() == View.VISIBLE && activity.countryBtnFourth.getVisibility() == View.VISIBLE) {
					String voicePath = ConstantEp.path_reading01 + "click_box.mp3";
					activity.playEffect(voicePath);
				}
			} else if (activity.stepIndex == 11 || activity.stepIndex == 13 || activity.stepIndex == 15 || activity.stepIndex == 17) {
				activity.showHint();
			}
			// This check runs whatever the current step is: exactly 4 hint clicks sets levelIndex
			// to 80 and advances, and more than 4 leaves for the pass-over screen.
			if (activity.hintClicks == 4) {
				activity.levelIndex = 80;
				activity.advanceStep();
			} else if (activity.hintClicks > 4) {
				activity.goToCountryPassOver();
			}
			break;
		case 1:
			int generation = (Integer) msg.obj;
			if (activity.videoView != null && activity.stepIndex == generation) {
				activity.videoView.seekTo(activity.startTime);
				activity.startProgressThread(generation);
			}
			break;
		}
	}
}
