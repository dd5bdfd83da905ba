/*
 * Applies, on its looper thread, the state changes that timed runnables request by message number
 * for the level 3_0 activity. Message 0 acts only for the current step. Message 1 restarts the
 * current video segment, and messages 2, 6 and 7 finish answer feedback. Messages 3 and 4 move the
 * stage on, and 5 leaves for the pass-over screen.
 */
package com.renlavex.raz.activity_ep;

import com.renlavex.raz.R;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

class LevelEurope30Handler extends Handler {

	final LevelEurope3_0Activity activity;

	LevelEurope30Handler(LevelEurope3_0Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.canPlayHint = false;
			int param = (Integer) msg.obj;
			// For a stale step the handler only allows the hint again and stops. For the current
			// step, canPlayHint stays false through the work below.
			if (param != activity.step) {
				activity.canPlayHint = true;
				break;
			}
			if (activity.step == 0 && activity.spareCount == 0) {
				String tipPath = ConstantEp.path_reading01 + "please_click_gem.mp3";
				activity.playEffect(tipPath);
			}
			// Only stages 3, 7, 9 and 12 show the popup. There a found gem is consumed first;
			// otherwise a second answer resets the round.
			if (activity.stage == 3
					|| activity.stage == 7
					|| activity.stage == 9
					|| activity.stage == 12) {
				activity.popupLayout.setVisibility(View.VISIBLE);
				if (activity.gemFound) {
					activity.gemFound = false;
				} else if (activity.answerCount == 2) {
					activity.resetRound();
				}
			}
			if (activity.stage > 15) {
				activity.tipLayout.setVisibility(View.VISIBLE);
				activity.showHint();
				// Example: at stage 16 and step 5, the medal sound plays and slotImage9 appears.
				// Steps outside 2 to 9 only show the tip layout and the hint.
				if (activity.step >= 2 && activity.step <= 9) {
					String starPath = ConstantEp.path_reading01 + "medal_bright.mp3";
					activity.playEffect(starPath);
				}
				if (activity.step == 2)
					activity.slotImage6.setVisibility(View.VISIBLE);
				else if (activity.step == 3)
					activity.slotImage7.setVisibility(View.VISIBLE);
				else if (activity.step == 4)
					activity.slotImage8.setVisibility(View.VISIBLE);
				else if (activity.step == 5)
					activity.slotImage9.setVisibility(View.VISIBLE);
				else if (activity.step == 6)
					activity.slotImage10.setVisibility(View.VISIBLE);
				else if (activity.step == 7)
					activity.slotImage11.setVisibility(View.VISIBLE);
				else if (activity.step == 8)
					activity.slotImage12.setVisibility(View.VISIBLE);
				else if (activity.step == 9)
					activity.slotImage13.setVisibility(View.VISIBLE);
			}
			if (activity.step == 0) {
				activity.setCounterStatus(0);
			}
			break;
		case 1: {
			// msg.obj must be an Integer that matches step, or the restart is skipped.
			int seqId = ((Integer) msg.obj).intValue();
			if (activity.videoView != null
					&& activity.step == seqId) {
				activity.videoView
						.seekTo(activity.startTime);
				activity.startCirclePlay(seqId);
			}
			break;
		}
		case 2: {
			activity.clickEnabled = true;
			activity.rewardImage.setVisibility(View.GONE);
			// Two or more answers close the popup and advance the stage; the good sound plays only
			// if gemAvailable is set.
			if (activity.answerCount >= 2) {
				activity.popupLayout.setVisibility(View.GONE);
				if (activity.gemAvailable) {
					MediaCommon.playAnswerGood(activity.context);
				}
				activity.advanceStage();
			}
			// spareCount rises on every message 2, whether or not the stage advanced, and is shown
			// out of 20.
			activity.spareCount++;
			activity.counterButton
					.setText(new StringBuilder(String
							.valueOf(activity.spareCount))
							.append(" / 20").toString());
			break;
		}
		case 6:
			int position = (Integer) msg.obj;
			if (position == 1) {
				String flashIt = ConstantEp.path_reading01+"flash_it_sound.mp3";
				activity.playEffect(flashIt);
				activity.rewardImage
						.setImageResource(R.drawable.gem_it);
			} else if (position == 2) {
				String flashIn = ConstantEp.path_reading01+"flash_in_sound.mp3";
				activity.playEffect(flashIn);
				activity.rewardImage
						.setImageResource(R.drawable.gem_in);
			}
			break;
		case 4:
			activity.setCounterStatus(8);
			activity.advanceStage();
			break;
		case 3:
			// stage is set to bonusCount before advanceStage runs, so that call sees the new
			// value.
			activity.stage = activity.bonusCount;
			activity.popupLayout.setVisibility(View.VISIBLE);
			activity.advanceStage();
			break;
		case 5:
			activity.goToPassOver();
			break;
		case 7:
			activity.clickEnabled = true;
			break;
		default:
			break;
		}
	}
}
