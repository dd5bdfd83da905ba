/*
 * Runs the level's UI steps on the handler's thread, chosen by message code. Code 0 handles a
 * click whose number must still match clickCount, 1 restarts a segment loop, 2 leaves the level, 3
 * redraws the counter as clickCount/8, and 4 to 7 each shake one choice image. Codes 3 to 7 are
 * sent by Europe5_0DelayedMessageTask and Europe5_0ShakeCheckTask.
 */
package com.renlavex.raz.activity_ep;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.utils.ConstantEp;

class Europe5_0Handler extends Handler {
	final LevelEurope5_0Activity activity;

	Europe5_0Handler(LevelEurope5_0Activity owner) {
		activity = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.eventPending = false;
			// A stale message whose obj no longer equals clickCount leaves eventPending true and
			// skips everything below, including the counter status updates.
			if ((Integer) msg.obj != activity.clickCount) {
				activity.eventPending = true;
				return;
			} else {
				System.out.println("handler clickNum :" + activity.clickCount);
				if (activity.clickCount == 8) {
					// At the eighth click an aside clip plays: the eg_ path when isEnglish is set,
					// the ch_ path otherwise.
					String chPath = ConstantEp.path_reading01 + "ch_level_4_1_aside.mp3";
					String egPath = ConstantEp.path_reading01 + "eg_level_4_1_aside.mp3";
					String path = chPath;
					if (activity.isEnglish) {
						path = egPath;
					}
					activity.playEffect(path);
				}
				// Clicks 10, 15, 20 and 25 show the overlay and allow a choice; any other matched
				// count, 8 included, shows a hint.
				if (activity.clickCount == 10 || activity.clickCount == 15
						|| activity.clickCount == 20 || activity.clickCount == 25) {
					activity.overlayLayout.setVisibility(View.VISIBLE);
					activity.choiceAvailable = true;
					activity.startAnimationThread();
				} else {
					activity.showHint();
				}
			}
			// Only counts 0 and 8 change the counter status here.
			if (activity.clickCount == 0) {
				activity.setCounterStatus(0);
			}
			if (activity.clickCount == 8) {
				activity.setCounterStatus(8);
			}
			break;

		case 1:
			int circleFlag = (Integer) msg.obj;
			// The loop restarts only while clickCount still equals the flag sent, so a loop queued
			// for an earlier click is dropped.
			if (activity.videoView != null && activity.clickCount == circleFlag) {
				activity.videoView.seekTo(activity.segmentStart);
				activity.startCirclePlay(circleFlag);
			}
			break;
		case 2:
			activity.goToPassOver();
			break;

		case 3:
			activity.counterButton.setText(activity.clickCount + "/8");
			break;
		case 4:
			AnimationBiz choiceAnimation1 = new AnimationBiz();
			choiceAnimation1.setShakeDownAnimation(activity.context, activity.choiceImage1);
			break;
		case 5:
			AnimationBiz choiceAnimation2 = new AnimationBiz();
			choiceAnimation2.setShakeDownAnimation(activity.context, activity.choiceImage2);
			break;
		case 6:
			AnimationBiz choiceAnimation3 = new AnimationBiz();
			choiceAnimation3.setShakeDownAnimation(activity.context, activity.choiceImage3);
			break;
		case 7:
			AnimationBiz choiceAnimation4 = new AnimationBiz();
			choiceAnimation4.setShakeDownAnimation(activity.context, activity.choiceImage4);
			break;
		}
	}
}
