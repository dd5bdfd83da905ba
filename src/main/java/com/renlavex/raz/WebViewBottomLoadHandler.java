/*
 * On message 0, which is sent after a delay, hides the bottom screen's progress view; other codes
 * are ignored.
 */
package com.renlavex.raz;

import android.os.Handler;
import android.os.Message;

class WebViewBottomLoadHandler extends Handler {

	final WebViewBottomActivity activity;

	WebViewBottomLoadHandler(WebViewBottomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 0:
			activity.hideProgress();
			break;
		}

	}
}
