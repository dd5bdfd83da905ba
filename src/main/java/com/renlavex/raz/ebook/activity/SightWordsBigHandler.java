/*
 * Applies delayed updates on the handler thread: what 0 hides the sentence if its token still
 * matches clickedCount, and what 3 opens the finish screen with level 46 and closes this screen.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.EbookFinishActivity;

class SightWordsBigHandler extends Handler {

	final SightWordsBigActivity activity;

	SightWordsBigHandler(SightWordsBigActivity activity) {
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
			// Example: a token of 2 hides the sentence only while clickedCount is still 2; a later
			// click leaves it shown.
			int check = (Integer) msg.obj;
			if (check == activity.clickedCount) {
				activity.sentenceText.setVisibility(View.INVISIBLE);
			}
			break;
		case 3:
			activity.startActivity(new Intent(activity.activityContext,
					EbookFinishActivity.class).putExtra("level", 46));
			activity.finish();
			break;
		default:
			break;
		}
	}
}
