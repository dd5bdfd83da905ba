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
			activity.eventPending = false;
			// Advances first. hearMode 0 adds a sound and waits 2500 ms before the end, any other
			// mode 1000 ms.
			activity.advanceStep();
			if (activity.hearMode == 0) {
				MediaCommon.playHearZm(activity.context);
				activity.startDelayedEnd(2500);
			} else {
				activity.startDelayedEnd(1000);
			}
			break;
		case 2:
			// Seeks back to savedPosition only while the generation still matches, so stale loop
			// requests are dropped.
			int generation = (Integer) msg.obj;
			if (activity.mediaPlayer != null && activity.playGeneration == generation) {
				activity.mediaPlayer.seekTo(activity.savedPosition);
				activity.startProgressThread(generation);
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
			// Column 3 of the levelIndex row in timeEpLevel1_2 is passed to scheduleAdvance.
			activity.scheduleAdvance(ConstantEp.timeEpLevel1_2[activity.levelIndex][3]);
			break;
		case 10:
			activity.goToCountryPassOver();
			break;
		}
	}
}
