/*
 * On message 1, shows the second button as a share button, as posted by the JS bridge once share
 * info arrives; other codes are ignored.
 */
package com.renlavex.raz;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class WebViewHandler extends Handler {

	final WebViewActivity activity;

	WebViewHandler(WebViewActivity activity) {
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
