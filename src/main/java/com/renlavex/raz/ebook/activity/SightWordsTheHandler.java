/*
 * Handles timed events for the word screen on the handler's thread: message 0 hides the word hint,
 * message 3 opens EbookFinishActivity with level 126 and closes the activity.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.EbookFinishActivity;

class SightWordsTheHandler extends Handler {

	final SightWordsTheActivity activity;
	SightWordsTheHandler(SightWordsTheActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// A message that arrives after the screen was left (back) is dropped.
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case 0:
			// The count arrives boxed in msg.obj; when a later click has changed clickCount, the
			// hint stays visible.
			int ct = (Integer) msg.obj;
			if (ct == activity.clickCount) {
				activity.wordHint.setVisibility(View.INVISIBLE);
			}
			break;
		case 3:
			activity.startActivity(new Intent(activity.context, EbookFinishActivity.class).putExtra("level", 126));
			activity.finish();
			break;
		default:
			break;
		}

	};
};
