package com.renlavex.raz.activity_ep;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.MediaCommon;

/**
 * Dispatches LevelEurope2_2Activity messages on the Looper of the thread that constructed this
 * handler.
 */
class LevelEurope22Handler extends Handler {

	final LevelEurope2_2Activity activity;

	LevelEurope22Handler(LevelEurope2_2Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0: {
			activity.cueNotified = false;
			activity.layoutOptions();
			// While correctCount is 0, access$1700 receives 5500 for English and 6500 for other
			// languages. After any correct answer it receives 2500.
			if (activity.correctCount == 0) {
				if (Constant.languageType == Constant.LANGUAGE_ENGLISH) {
					LevelEurope2_2Activity.access$1700(activity, 5500);
				} else {
					LevelEurope2_2Activity.access$1700(activity, 6500);
				}
			} else {
				LevelEurope2_2Activity.access$1700(activity, 2500);
			}
			LevelEurope2_2Activity.access$2200(activity, 300);
			break;
		}
		case 2: {
			// msg.obj must be an Integer. Only the current playSerial seeks back to segmentStart,
			// and stale ids are dropped.
			int seqId = ((Integer) msg.obj).intValue();
			if (activity.videoView != null && activity.playSerial == seqId) {
				activity.videoView.seekTo(activity.segmentStart);
				LevelEurope2_2Activity.access$1600(activity, seqId);
			}
			break;
		}
		case 4:
			activity.showOptions();
			break;
		case 5:
			MediaCommon.playFuxiGood(activity.context);
			break;
		case 6:
			MediaCommon.playFuxiError(activity.context);
			break;
		// Opens the pass-over screen with level 4 and country 0, then finishes this activity.
		case 3: {
			Intent intent = new Intent(activity.context,
					CountryPassOverActivity.class).putExtra("level", 4)
					.putExtra("countryIndex", 0);
			activity.startActivity(intent);
			activity.finish();
			break;
		}
		default:
			break;
		}
	}
}
