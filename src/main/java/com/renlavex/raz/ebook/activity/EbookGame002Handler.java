/*
 * Handles message 0, sent after a delay, by moving the game on; other codes are ignored.
 */
package com.renlavex.raz.ebook.activity;

import android.os.Handler;
import android.os.Message;

class EbookGame002Handler extends Handler {

	final EbookGame002Activity activity;
	EbookGame002Handler(EbookGame002Activity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// testNumber 0 to 3 marks the audio done and loads the next images; at 4 or more the
			// finish screen opens instead.
			if (activity.testNumber < 4) {
				activity.isAudioOver = true;
				activity.initImageResource();
			} else {
				activity.goToFinishActivity();
			}
			break;
		default:
			break;
		}
	};
};
