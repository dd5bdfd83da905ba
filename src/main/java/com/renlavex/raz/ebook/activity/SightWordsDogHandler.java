/*
 * Handles delayed updates for the dog screen on the handler thread: what 0 hides the sentence if
 * its token matches spareInt3, what 3 opens the finish screen with level 156 and closes this
 * screen, and what 5 shows page 2.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.EbookFinishActivity;

class SightWordsDogHandler extends Handler {

	final SightWordsDogActivity activity;

	SightWordsDogHandler(SightWordsDogActivity activity) {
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
			// obj must be an Integer; it is a snapshot of spareInt3 taken by the runnable.
			int check = (Integer) msg.obj;
			if (check == activity.spareInt3) {
				activity.sentenceText.setVisibility(View.INVISIBLE);
			}
			break;
		case 3:
			activity.startActivity(new Intent(activity.activityContext,
					EbookFinishActivity.class).putExtra("level", 156));
			activity.finish();
			break;
		case 5:
			// Because of this check, a repeated what 5 does nothing once currentPage has reached
			// 2.
			if (activity.currentPage < 2)
				activity.showPage(2);
			break;
		default:
			break;
		}
	}
}
