/*
 * Handles delayed updates for the duck screen on the handler thread: what 0 hides the sentence if
 * its token matches stepIndex, what 3 opens the finish screen with level 176 and closes this
 * screen, and what 5 moves to stage 2.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.EbookFinishActivity;

class SightWordsDuckHandler extends Handler {

	final SightWordsDuckActivity activity;

	SightWordsDuckHandler(SightWordsDuckActivity activity) {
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
			// obj must be an Integer snapshot of stepIndex; a stale value leaves the sentence
			// visible.
			int check = (Integer) msg.obj;
			if (check == activity.stepIndex) {
				activity.sentenceView.setVisibility(View.INVISIBLE);
			}
			break;
		case 3:
			activity.startActivity(new Intent(activity.context,
					EbookFinishActivity.class).putExtra("level", 176));
			activity.finish();
			break;
		case 5:
			// Acts only while stage is below 2; once stage is 2 or more, what 5 is ignored.
			if (activity.stage < 2)
				activity.showStage(2);
			break;
		default:
			break;
		}
	}
}
