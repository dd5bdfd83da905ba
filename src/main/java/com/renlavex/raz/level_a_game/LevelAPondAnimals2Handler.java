/*
 * Handles the pond screen's codes. 0 hides the cover view, 1 calls playEgGood and 2 finishes the
 * activity. Other codes are ignored.
 */
package com.renlavex.raz.level_a_game;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.utils.MediaCommon;

class LevelAPondAnimals2Handler extends Handler {
	final  LevelAPondAnimals2Activity activity;
	LevelAPondAnimals2Handler(final LevelAPondAnimals2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// 隐藏遮盖层
			activity.coverView.setVisibility(View.GONE);
			break;
		case 1:
			MediaCommon.playEgGood(activity.context);
			break;
		case 2:
			activity.finish();
			break;

		// Unknown codes fall here and do nothing.
		default:
			break;
		}
	}
	
}
