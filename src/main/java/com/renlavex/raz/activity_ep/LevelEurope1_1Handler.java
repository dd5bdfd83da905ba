/*
 * Reacts to handler messages for the quiz round: the next question, clip looping, showing options,
 * scoring a right answer, a voice prompt and leaving for the pass-over screen.
 */
package com.renlavex.raz.activity_ep;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

class LevelEurope1_1Handler extends Handler{
	final LevelEurope1_1Activity activity;
	
	LevelEurope1_1Handler(LevelEurope1_1Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.eventPending = false;
			activity.nextQuestion();
			break;
		case 2:
			int generation = (Integer) msg.obj;
			// Loops only if playGeneration still equals the generation in msg.obj, so a loop
			// request from an older clip is dropped.
			if (activity.videoView != null && activity.playGeneration == generation) {
				activity.videoView.seekTo(activity.startTime);
				activity.playClip(generation);
			}
			break;
		case 3:
			activity.showOptions();
			break;
		case 4:
			activity.answerEnabled = true;
			MediaCommon.playFuxiGood(activity.context);
			// Column 3 of the current row gives the clip played after a right answer; orderIndex
			// then feeds the counter, e.g. 2 becomes 3 and the button shows "3/8".
			activity.seekToClip(ConstantEp.timeEpLevel1_1[activity.currentIndex][3]);
			activity.hideOptions();
			activity.orderIndex++;
			activity.progressButton.setText(new StringBuilder(String.valueOf(activity.orderIndex)).append("/8").toString());
			break;
		case 5:
			activity.playVoice(MediaCommon.getEp1_1Mp3(4));
			break;
		case 6:
			Intent intent = new Intent(activity.context, CountryPassOverActivity.class);
			intent.putExtra("level", 2);
			intent.putExtra("countryIndex", 3);
			activity.startActivity(intent);
			activity.releaseAndFinish();
			break;
		}
	}
}
