/*
 * Handles the school screen's codes. 0 advances a step, 1 calls playEgGood and 2 finishes the
 * activity. Other codes are ignored.
 */
package com.renlavex.raz.level_a_game;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.utils.MediaCommon;

class LevelAToSchool1Handler extends Handler {
	final  LevelAToSchool1Activity activity;
	LevelAToSchool1Handler(final LevelAToSchool1Activity activity) {this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.nextStep();
			break;
		case 1:
			MediaCommon.playEgGood(activity.context);
			break;
		case 2:
			activity.finish();
			break;

		// Codes outside 0 to 2 reach here and change nothing.
		default:
			break;
		}
	}
	
}
