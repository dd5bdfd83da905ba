/*
 * Carries out, on its looper thread, the steps requested by message number for the level 3_1
 * activity. Message 0 shows the next question and hides the feedback view. Message 1 restarts the
 * current video segment. Message 2 closes the answer panel, moves the video to the level's next
 * time and scores a correct answer, and message 5 plays the error sound.
 */
package com.renlavex.raz.activity_ep;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

class LevelEurope31Handler extends Handler {

	final LevelEurope3_1Activity activity;

	LevelEurope31Handler(LevelEurope3_1Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.palyLoop = false;
			activity.showQuestion();
			activity.feedbackView.setVisibility(View.GONE);
			break;
		case 1: {
			// msg.obj must be an Integer. Only the current threadNum seeks back and restarts
			// the circle play.
			int seqId = ((Integer) msg.obj).intValue();
			if (activity.videoView != null && activity.threadNum == seqId) {
				activity.videoView.seekTo(activity.startTime);
				activity.startCirclePlay(seqId);
			}
			// This check runs on every message 1, even a stale one. Once currentLevel reaches 66,
			// the activity opens the pass-over screen with level 2 and country index 2 and
			// finishes.
			if (activity.currentLevel >= 66) {
				Intent intent = new Intent(activity.context,
						CountryPassOverActivity.class).putExtra("level", 2)
						.putExtra("countryIndex", 2);
				activity.startActivity(intent);
				activity.finish();
			}
			break;
		}
		case 2: {
			activity.answerLayout.setVisibility(View.GONE);
			// Reads column 3 of the current level's row in timeEpLevel3_1, so currentLevel must be
			// a valid row index.
			activity.jumpToLevel(ConstantEp.timeEpLevel3_1[activity.currentLevel][3]);
			// bingoCount is incremented before it is shown, so the first pass displays "1/16".
			activity.bingoCount++;
			activity.progressButton.setText(new StringBuilder(String
					.valueOf(String.valueOf(activity.bingoCount))).append("/16")
					.toString());
			activity.canClick = true;
			break;
		}
		case 5: {
			MediaCommon.playFuxiError(activity.context);
			break;
		}
		default:
			break;
		}
	}
}
