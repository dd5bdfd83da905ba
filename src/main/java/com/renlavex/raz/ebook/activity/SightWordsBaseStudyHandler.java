/*
 * On what 0, shows the hand pointer and starts its animation only while clickCount is below 3;
 * from the third click on, this handler no longer brings the pointer back.
 */
package com.renlavex.raz.ebook.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SightWordsBaseStudyHandler extends Handler {

	final SightWordsBaseStudyActivity activity;

	SightWordsBaseStudyHandler(SightWordsBaseStudyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			if (activity.clickCount < 3) {
				activity.handPointer.setVisibility(View.VISIBLE);
				activity.startPointerAnimation();
			}
			break;
		default:
			break;
		}
	}
}
