/*
 * Passes what 0, sent after the 400 ms delay, to onItemArrived on the handler's thread; any other
 * code is ignored.
 */
package com.renlavex.raz.ebook.activity;

import android.os.Handler;
import android.os.Message;

class Game019Handler extends Handler {

	final EbookGame019Activity activity;

	Game019Handler(EbookGame019Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.onItemArrived();
			break;
		default:
			break;
		}
	}
}
