/*
 * Handles delayed updates for the car screen on the handler thread: what 0 hides the sentence if
 * its token matches correctCount, what 1 hides one car image, and what 3 opens the finish screen
 * with level 146 and closes this screen.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.EbookFinishActivity;

class SightWordsCarHandler extends Handler {

	final SightWordsCarActivity activity;

	SightWordsCarHandler(SightWordsCarActivity activity) {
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
			// obj is a snapshot of correctCount; a newer correct answer since the snapshot leaves
			// the sentence visible.
			int check = (Integer) msg.obj;
			if (check == activity.correctCount) {
				activity.sentenceText.setVisibility(View.INVISIBLE);
			}
			break;
		case 3:
			activity.startActivity(new Intent(activity.activityContext,
					EbookFinishActivity.class).putExtra("level", 146));
			activity.finish();
			break;
		case 1:
			// obj must be an Integer from 0 to 5, which maps to carImage1 through carImage6; for
			// example, 2 hides carImage3, and any other value hides nothing.
			int cur = (Integer) msg.obj;
			if (cur == 0) {
				activity.carImage1.setVisibility(View.INVISIBLE);
			} else if (cur == 1) {
				activity.carImage2.setVisibility(View.INVISIBLE);
			} else if (cur == 2) {
				activity.carImage3.setVisibility(View.INVISIBLE);
			} else if (cur == 3) {
				activity.carImage4.setVisibility(View.INVISIBLE);
			} else if (cur == 4) {
				activity.carImage5.setVisibility(View.INVISIBLE);
			} else if (cur == 5) {
				activity.carImage6.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			break;
		}
	}
}
