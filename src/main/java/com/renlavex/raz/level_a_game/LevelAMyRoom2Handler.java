/*
 * Handles only code 0, which finishes the room activity; every other code is ignored.
 */
package com.renlavex.raz.level_a_game;

import android.os.Handler;
import android.os.Message;

class LevelAMyRoom2Handler extends Handler {
	final  LevelAMyRoom2Activity activity;
	LevelAMyRoom2Handler(final LevelAMyRoom2Activity activity) {this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.finish();
			break;
		
		}
	}

}
