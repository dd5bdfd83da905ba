/*
 * Drives the level's steps from handler messages: code 0 sets up input for the step in msg.obj,
 * code 1 loops that step's video segment, code 2 hides the second layout, and codes 4 to 7 each
 * shake one of the four choice buttons.
 */
package com.renlavex.raz.activity_ep;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.utils.ConstantEp;

class LevelEurope2_0Handler extends Handler{
	final LevelEurope2_0Activity activity;

	LevelEurope2_0Handler(LevelEurope2_0Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.allowPrompt = false;
			// choiceEnabled is set before the stale-step check, so it stays true even when the
			// message is ignored.
			activity.choiceEnabled = true;
			int step = (Integer) msg.obj;
			// A message posted for an earlier step is ignored
			if (step != activity.stepIndex) {
				activity.allowPrompt = true;
				return;
			}
			if (activity.stepIndex == 0) {
				String chHelpPath = ConstantEp.path_reading01
						+ "ch_help_lailai.mp3";
				String promptPath = activity.isEg ? ConstantEp.path_reading01
						+ "eg_help_lailai.mp3"
						: chHelpPath;
				activity.secondLayout.setVisibility(View.VISIBLE);
				activity.playSoundEffect(promptPath);
			}
			// Steps 10, 13, 16 and 19 show the choice layout and start background work; every
			// other step shows the hand hint, including step 22.
			if(activity.stepIndex != 10 && activity.stepIndex != 13 && activity.stepIndex != 16 && activity.stepIndex != 19){
				activity.showHandHint();
			}else{
				activity.choiceLayout.setVisibility(View.VISIBLE);
				activity.runInBackground();
			}
			if (activity.stepIndex == 22 && !activity.isFinished) {
				// The flag is set before leaving so that a second step-22 message cannot open the
				// pass-over screen again.
				activity.isFinished = true;
				activity.goToCountryPassOver();
			}
			break;
		case 1:
			int generation = (Integer) msg.obj;
			if (activity.videoView != null && activity.stepIndex == generation) {
				activity.videoView.seekTo(activity.segmentStart);
				activity.startCirclePlayThread(generation);
			}
			break;
		case 2:
			activity.secondLayout.setVisibility(View.GONE);
			break;
		case 4:
			new AnimationBiz().setShakeDownAnimation(activity.context, activity.choiceButton1);
			break;
		case 5:
			new AnimationBiz().setShakeDownAnimation(activity.context, activity.choiceButton2);
			break;
		case 6:
			new AnimationBiz().setShakeDownAnimation(activity.context, activity.choiceButton3);
			break;
		case 7:
			new AnimationBiz().setShakeDownAnimation(activity.context, activity.choiceButton4);
			break;
		}
	}
}
