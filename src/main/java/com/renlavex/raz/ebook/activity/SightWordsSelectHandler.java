/*
 * Routes messages for the select screen on the handler's thread: 0 runs start_state, 1 and 2 play
 * the good and error answer sounds, 3 opens EbookFinishActivity with level 56 and finishes.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.utils.MediaCommon;

class SightWordsSelectHandler extends Handler {

	final SightWordsSelectActivity activity;
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// A message that arrives after the screen was left (back) is dropped.
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case 0:
			activity.start_state();
			break;
		case 1:
			MediaCommon.playAnswerGoodEn(activity.context);
			break;
		case 2:
			MediaCommon.playAnswerErrorEn(activity.context);
			break;

		// The finish screen is started before finish, so it opens on top as this screen closes.
		case 3:
			activity.startActivity(new Intent(activity.context, EbookFinishActivity.class).putExtra("level", 56));
			activity.finish();
			break;

		default:
			break;
		}
	};
	
	SightWordsSelectHandler(SightWordsSelectActivity activity) {
		this.activity = activity;
	}
};
