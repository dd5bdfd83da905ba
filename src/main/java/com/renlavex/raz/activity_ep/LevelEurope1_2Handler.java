package com.renlavex.raz.activity_ep;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

class LevelEurope1_2Handler extends Handler{
	final LevelEurope1_2Activity activity;
	
	LevelEurope1_2Handler(LevelEurope1_2Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.firstPlay = false;
			// Shows the board first. Before the first correct answer a listening sound plays and
			// the turn's prompt waits 2500 ms, afterwards 1000 ms.
			activity.showCards();
			if (activity.correctCount == 0) {
				MediaCommon.playHearZm(activity.context);
				activity.startDelayedEnd(2500);
			} else {
				activity.startDelayedEnd(1000);
			}
			break;
		case 2:
			// Seeks back to the segment start only while the segment index still matches, so stale
			// loop requests are dropped.
			int generation = (Integer) msg.obj;
			if (activity.videoView != null && activity.segmentIndex == generation) {
				activity.videoView.seekTo(activity.startTime);
				activity.startCirclePlay(generation);
			}
			break;
		case 3:
			Intent intent = new Intent(activity.context, CountryPassOverActivity.class);
			// Pass-over screen for level 4, country 3, and this activity finishes right after
			// starting it.
			intent.putExtra("level", 4);
			intent.putExtra("countryIndex", 3);
			activity.startActivity(intent);
			activity.finish();
			break;
		case 4:
			MediaCommon.playFuxiGood(activity.context);
			break;
		case 5:
			MediaCommon.playFuxiError(activity.context);
			break;
		case 8:
			// Column 3 of the current row in timeEpLevel1_2 is the segment after a finished board.
			activity.playSegment(ConstantEp.timeEpLevel1_2[activity.currentIndex][3]);
			break;
		case 10:
			activity.playTurnSound();
			break;
		}
	}
}
