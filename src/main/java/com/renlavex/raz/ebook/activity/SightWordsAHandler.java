/*
 * Runs delayed actions for the a/the sight-word screen on the handler thread: what 0 hides the
 * sentence if its token still equals index, and what 3 opens the finish screen with a level chosen
 * by word, then closes this screen.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.EbookFinishActivity;

class SightWordsAHandler extends Handler {

	final SightWordsATheActivity activity;

	SightWordsAHandler(SightWordsATheActivity activity) {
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
			// obj must be an Integer holding a snapshot of index; a stale snapshot leaves the
			// sentence visible.
			int check = (Integer) msg.obj;
			if (check == activity.index) {
				activity.tv_sentence.setVisibility(View.INVISIBLE);
			}
			break;
		case 3:
			if (activity.word.equals("a")) {
				activity.startActivity(new Intent(activity.context,
						EbookFinishActivity.class).putExtra("level", 26));
			} else if (activity.word.equals("the")) {
				activity.startActivity(new Intent(activity.context,
						EbookFinishActivity.class).putExtra("level", 36));
			}
			// finish runs even when word matches neither value, in which case the screen closes
			// without opening the finish screen.
			activity.finish();
			break;
		default:
			break;
		}
	}
}
