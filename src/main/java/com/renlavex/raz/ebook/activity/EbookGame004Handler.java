/*
 * Forwards message 0 to the activity's onPlaced on the handler's thread, so the step that follows
 * the delay runs there; other codes are ignored.
 */
package com.renlavex.raz.ebook.activity;

import android.os.Handler;
import android.os.Message;

class EbookGame004Handler extends Handler {

	final EbookGame004Activity activity;

	EbookGame004Handler(EbookGame004Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.onPlaced();
			break;
		default:
			break;
		}
	};
};
