/*
 * Carries out, on its looper thread, the steps that timed runnables request by message number for
 * the level 2_2 activity. Message 0 lays out a round's options and starts its narration and cue
 * timers. Message 2 restarts the current segment and 4 shows the options. Messages 5 and 6 play
 * the good and error sounds, and 3 opens the pass-over screen with level 4 and country index 0.
 */
package com.renlavex.raz.activity_ep;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.MediaCommon;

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
			// While correctCount is 0, the narration waits 5500 ms for English and 6500 ms for
			// other languages. After any correct answer it waits 2500 ms.
			if (activity.correctCount == 0) {
				if (Constant.languageType == Constant.LANGUAGE_ENGLISH) {
					activity.startDelayThread(5500);
				} else {
					activity.startDelayThread(6500);
				}
			} else {
				activity.startDelayThread(2500);
			}
			// The cue timer always gets 300, whatever delay the narration got above.
			activity.startCueThread(300);
			break;
		}
		case 2: {
			int seqId = ((Integer) msg.obj).intValue();
			// msg.obj must be an Integer. Only a message that matches playSerial seeks to
			// segmentStart and restarts, so messages from a replaced segment are ignored.
			if (activity.videoView != null && activity.playSerial == seqId) {
				activity.videoView.seekTo(activity.segmentStart);
				activity.startSegmentThread(seqId);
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
