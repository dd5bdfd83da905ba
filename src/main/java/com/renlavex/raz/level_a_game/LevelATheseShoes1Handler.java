/*
 * Handles the first shoes screen's codes. 0 calls playEgGood and then advances to the next step; 1
 * finishes the activity. Other codes do nothing.
 */
package com.renlavex.raz.level_a_game;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.utils.MediaCommon;

class LevelATheseShoes1Handler extends Handler {
	final  LevelATheseShoes1Activity activity;
	LevelATheseShoes1Handler(final  LevelATheseShoes1Activity activity) { this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// The sound is requested before nextStep, so both happen in one message.
			MediaCommon.playEgGood(activity.context);
			activity.nextStep();
			break;
		case 1:
			activity.finish();
			break;
		}
	}

}
