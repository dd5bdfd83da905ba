/*
 * Maps message codes to actions on the second little-hen screen. 0 advances a step, 1 finishes, 2
 * calls playEgGood and 3 opens CommonGoodActivity. Other codes do nothing.
 */
package com.renlavex.raz.level_a_game;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.utils.MediaCommon;

class LevelALittleHen2Handler extends Handler {
	final  LevelALittleHen2Activity activity;
	LevelALittleHen2Handler(final LevelALittleHen2Activity activity) {this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The base Handler.handleMessage is empty, so this call adds nothing to the cases below.
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.nextStep();
			break;
		case 1:
			activity.finish();
			break;
		case 2:
			MediaCommon.playEgGood(activity.context);
			break;
		case 3:
			// The current activity stays open when the new screen starts; a later code 1 finishes
			// it.
			activity.startActivity(new Intent(activity.context,  CommonGoodActivity.class));
			break;
		}
	}

}
