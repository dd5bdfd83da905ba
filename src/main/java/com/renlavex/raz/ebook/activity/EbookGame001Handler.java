/*
 * Runs posted work on the handler's thread so worker-thread delays end in calls on that thread:
 * what 0 runs runDelayedStep, what 1 runs playStep, other codes are ignored.
 */
package com.renlavex.raz.ebook.activity;

import android.os.Handler;
import android.os.Message;

class EbookGame001Handler extends Handler {

	final EbookGame001Activity activity;
	EbookGame001Handler(EbookGame001Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.runDelayedStep();
			break;
		case 1:
			activity.playStep();
			break;
		default:
			break;
		}
	};
};
