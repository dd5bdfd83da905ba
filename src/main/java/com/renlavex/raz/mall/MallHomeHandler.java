package com.renlavex.raz.mall;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Message 0 comes from the page-load timeout: the progress overlay is hidden and the timer
 * dropped.
 */
class MallHomeHandler extends Handler {

	final MallHomePageActivity activity;

	MallHomeHandler(MallHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.rlDefineProgress.setVisibility(View.GONE);
			if (null != activity.timer) {
				activity.timer.cancel();
				activity.timer.purge();
				activity.timer = null;
			}
			break;
		}
	}
}
