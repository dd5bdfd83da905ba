/*
 * Turns message codes into actions on the colours screen. 0 advances a step, 1 hides the magic
 * view, 2 starts the question, 3 hides the cover view, 4 calls playEgGood and 5 finishes.
 */
package com.renlavex.raz.level_a_game;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.utils.MediaCommon;

class LevelAMyColors1Handler extends Handler {
	final  LevelAMyColors1Activity activity;
	LevelAMyColors1Handler(final LevelAMyColors1Activity activity) {this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The base Handler.handleMessage is empty, so this call does not change the cases below.
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.nextStep();
			break;
		case 1:
			// 隐藏魔法
			activity.magicView.setVisibility(View.GONE);
			break;
		case 2:
			activity.startQuestion();
			break;
		case 3:
			// 隐藏遮盖层
			activity.coverView.setVisibility(View.GONE);
			break;
		case 4:
			MediaCommon.playEgGood(activity.context);
			break;
		// Any code not listed falls through the switch with no effect.
		case 5:
			activity.finish();
		}
	}

}
