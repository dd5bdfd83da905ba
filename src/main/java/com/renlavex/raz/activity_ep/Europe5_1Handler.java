/*
 * Carries out the word drill's UI steps by message code: 0 moves to the next word, 2 restarts a
 * segment loop, 3 shows choices, 4 records a correct answer, 5 plays a clip, and 6 opens the
 * pass-over screen and closes this level.
 */
package com.renlavex.raz.activity_ep;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

class Europe5_1Handler extends Handler {
	final LevelEurope5_1Activity activity;

	Europe5_1Handler(LevelEurope5_1Activity owner) {
		activity = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.notifyPending = false;
			activity.nextWord();
			break;
		case 2:
			int circleFlag = (Integer) msg.obj;
			// The loop restarts only while playId still matches the flag sent, so loops queued for
			// an earlier segment are dropped.
			if (activity.videoView != null && activity.playId == circleFlag) {
				activity.videoView.seekTo(activity.startTime);
				activity.startPlayThread(circleFlag);
			}
			break;
		case 3:
			activity.showChoices();
			break;
		case 4:
			MediaCommon.playFuxiGood(activity.context);
			// Column 3 of the current row in timeEpLevel5_1 is the value passed to seekToSegment;
			// wordIndex is then shown out of 8.
			activity.seekToSegment(ConstantEp.timeEpLevel5_1[activity.currentIndex][3]);
			activity.hideChoices();
			activity.wordIndex++;
			activity.counterButton.setText(activity.wordIndex + "/8");
			activity.canAnswer = true;
			break;
		case 5:
			activity.playEffect(MediaCommon.getEp5_1Mp3(4));
			break;
		case 6:
			Intent countryPassOverIntent = new Intent(activity.context, CountryPassOverActivity.class)
					.putExtra("level", 2).putExtra("countryIndex", 4);
			activity.startActivity(countryPassOverIntent);
			activity.finish();
			break;
		}
	}
}
