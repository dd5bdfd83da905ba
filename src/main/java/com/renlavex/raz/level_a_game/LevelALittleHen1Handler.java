/*
 * Handles the codes posted by the little-hen tasks on the handler's looper thread. 0 plays the
 * problem sound, 1 advances a step, 2 marks the activity ready, 3 calls playEgGood and 4 finishes
 * the activity.
 */
package com.renlavex.raz.level_a_game;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

class LevelALittleHen1Handler extends Handler {
	final  LevelALittleHen1Activity activity;
	LevelALittleHen1Handler(final LevelALittleHen1Activity activity) {this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// The file path is built by appending the sound's file name to the level folder
			// constant.
			MediaPlayerBiz.playSoundMusic(ConstantEp.path_level_a_game + "little_hen_problem_1.mp3", null);
			break;
		case 1:
			activity.nextStep();
			break;
		case 2:
			activity.isReady = true;
			break;
		case 3:
			MediaCommon.playEgGood(activity.context);
			break;
		case 4:
			activity.finish();
			break;

		// Codes outside 0 to 4 are ignored.
		default:
			break;
		}
	}
	
}
