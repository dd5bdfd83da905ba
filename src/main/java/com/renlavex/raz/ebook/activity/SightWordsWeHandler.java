/*
 * Updates the word screen on the handler's thread: message 0 hides the hint and moves the
 * highlight box along five choices, messages 5 and 6 advance the stage, message 7 opens
 * EbookFinishActivity with level 166 and closes the activity.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.R;

class SightWordsWeHandler extends Handler {

	final SightWordsWeActivity activity;
	SightWordsWeHandler(SightWordsWeActivity activity) {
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

			// The count arrives boxed in msg.obj; the hint hides only if pendingCount has not
			// moved on since it was sent.
			int c = (Integer) msg.obj;
			if (c == activity.pendingCount) {
				activity.wordHint.setVisibility(View.INVISIBLE);
			}

			// Each count shows the next choice with the box drawable and hides the previous one.
			// Example: pendingCount 2 shows thirdChoice and hides secondChoice.
			if (activity.pendingCount == 1) {
				activity.secondChoice.setBackgroundResource(R.drawable.common_8_1_box);
				activity.secondChoice.setVisibility(View.VISIBLE);
				activity.firstChoice.setVisibility(View.GONE);
			} else if (activity.pendingCount == 2) {
				activity.thirdChoice.setBackgroundResource(R.drawable.common_8_1_box);
				activity.thirdChoice.setVisibility(View.VISIBLE);
				activity.secondChoice.setVisibility(View.GONE);
			} else if (activity.pendingCount == 3) {
				activity.fourthChoice.setBackgroundResource(R.drawable.common_8_1_box);
				activity.fourthChoice.setVisibility(View.VISIBLE);
				activity.thirdChoice.setVisibility(View.GONE);
			} else if (activity.pendingCount == 4) {
				activity.fifthChoice.setBackgroundResource(R.drawable.common_8_1_box);
				activity.fifthChoice.setVisibility(View.VISIBLE);
				activity.fourthChoice.setVisibility(View.GONE);
			} else {
				// A count of 0 or 5 and above hides only fifthChoice and shows nothing new.
				activity.fifthChoice.setVisibility(View.GONE);
			}

			break;
		case 5:
			// The stage checks keep a repeated or late message from moving the stage back.
			if (activity.stage < 2) {
				activity.showStage(2);
			}
			break;
		case 6:
			if (activity.stage < 3) {
				activity.showStage(3);
			}
			break;
		case 7:
			activity.startActivity(new Intent(activity.context, EbookFinishActivity.class).putExtra("level", 166));
			activity.finish();
			break;
		}
	};
};
