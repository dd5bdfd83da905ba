/*
 * On message 0, which is sent after a delay, dismisses the progress dialog; other message codes
 * have no effect.
 */
package com.renlavex.raz;

import android.os.Handler;
import android.os.Message;

class WebViewLoadHandler extends Handler {

	final WebViewActivity activity;

	WebViewLoadHandler(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
		case 0:
			activity.dismissProgressDialog();
			break;
		}
		
	}
}
