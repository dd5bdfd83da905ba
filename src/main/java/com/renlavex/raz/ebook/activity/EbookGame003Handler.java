/*
 * Handles message 0 by starting a thread running EbookGame003FinishTask, so its two-second wait
 * does not block this handler's thread; other codes are ignored.
 */
package com.renlavex.raz.ebook.activity;

import android.os.Handler;
import android.os.Message;

class EbookGame003Handler extends Handler {

	final EbookGame003Activity activity;

	EbookGame003Handler(EbookGame003Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:

			new Thread(new EbookGame003FinishTask(this)).start();
			break;
		default:
			break;
		}
	};
};
