/*
 * Drives the timed rounds by message code: 0 loads the next item and sets its timing, 2 restarts a
 * segment loop, 3 opens the pass-over screen and closes this level, and 4 to 7 play effects or
 * sounds. Codes 5 to 7 come from the delayed tasks.
 */
package com.renlavex.raz.activity_ep;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.MediaCommon;

class Europe5_2Handler extends Handler {
	final LevelEurope5_2Activity activity;

	Europe5_2Handler(LevelEurope5_2Activity owner) {
		activity = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.flag = false;
			activity.updateData();
			// Item 0 plays clip 1 and passes 8500 to initTime in English or 7500 otherwise; later
			// items pass 1000 when currentNum is a multiple of 6 (item 12) and 2500 otherwise
			// (item 13).
			if (activity.currentNum == 0) {
				String path = MediaCommon.getEp5_2Mp3(1);
				activity.playEffect(path);
				if (Constant.languageType == Constant.LANGUAGE_ENGLISH) {
					activity.initTime(8500L);
				} else {
					activity.initTime(7500L);
				}
			} else {
				if (activity.currentNum % 6 == 0) {
					activity.initTime(1000L);
				} else {
					activity.initTime(2500L);
				}
			}
			activity.setTime(300L);
			break;
		case 2:
			int circleFlag = (Integer) msg.obj;
			// Restarts only while i still equals the flag sent, dropping loops queued for an
			// earlier item.
			if (activity.videoView != null && activity.i == circleFlag) {
				activity.videoView.seekTo(activity.startPosition);
				activity.initThread(circleFlag);
			}
			break;
		case 3:
			Intent countryPassOverIntent = new Intent(activity.context, CountryPassOverActivity.class)
					.putExtra("level", 4).putExtra("countryIndex", 4);
			activity.startActivity(countryPassOverIntent);
			activity.finish();
			break;
		case 4:
			activity.playEffect();
			break;
		case 5:
			activity.playAllBtn();
			break;
		case 6:
			MediaCommon.playFuxiGood(activity.context);
			break;
		case 7:
			MediaCommon.playFuxiError(activity.context);
			break;
		default:
			break;
		}
	}
}
