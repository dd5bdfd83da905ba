package com.renlavex.raz.mall;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 (from DelayedUriTask) clears uriHandled, so the next http link is routed.
 */
class MallHomeEventHandler extends Handler {

	final MallHomePageActivity activity;

	MallHomeEventHandler(MallHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.uriHandled = false;
			break;
		}
	}
}
