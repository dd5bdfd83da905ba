/*
 * On message 1, labels the second button for sharing and shows it; other codes are ignored. This
 * matches the message 1 that the JS bridge posts after it receives share info.
 */
package com.renlavex.raz;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class WebViewBottomHandler extends Handler {

	final WebViewBottomActivity activity;

	WebViewBottomHandler(WebViewBottomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.secondButton.setText("分享");
			activity.secondButton.setVisibility(View.VISIBLE);
			break;
		}
	}
}
