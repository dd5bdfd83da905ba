/*
 * Handles timed events for the word screens on the handler's thread: message 0 hides the word
 * hint, message 3 opens the finish screen with a level chosen by the current word and closes the
 * activity.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.EbookFinishActivity;

class SightWordsThe678Handler extends Handler {

	final SightWordsThe678Activity activity;
	SightWordsThe678Handler(SightWordsThe678Activity activity) {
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
			// The count arrives boxed in msg.obj; if a later click has changed clickCount, the
			// hint stays visible.
			int ct = (Integer) msg.obj;
			if (ct == activity.clickCount) {
				activity.wordHint.setVisibility(View.INVISIBLE);
			}
			break;
		case 3:
			// the-2 gives level 66, the-3 gives 76, the-4 gives 86; any other word opens nothing,
			// but the activity still finishes below.
			if (activity.word.equals("the-2")) {
				activity.startActivity(new Intent(activity.context, EbookFinishActivity.class).putExtra("level", 66));

			} else if (activity.word.equals("the-3")) {
				activity.startActivity(new Intent(activity.context, EbookFinishActivity.class).putExtra("level", 76));
			} else if (activity.word.equals("the-4")) {
				activity.startActivity(new Intent(activity.context, EbookFinishActivity.class).putExtra("level", 86));
			}
			activity.finish();
			break;
		default:
			break;
		}

	};
};
