/*
 * Runs on the looper it was created on; what 0, sent after the 400 ms delay, resets the touched
 * picture, and any other code is ignored.
 */
package com.renlavex.raz.ebook.activity;

import android.os.Handler;
import android.os.Message;

class Game016Handler extends Handler {

	final EbookGame016Activity activity;

	Game016Handler(EbookGame016Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.resetTouchedPicture();
			break;
		default:
			break;
		}
	}
}
