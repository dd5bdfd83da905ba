package com.renlavex.raz.mall;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Message 0 comes from ProgressTimeoutTask when a page has not finished loading in time: the
 * progress overlay is hidden and the timer dropped.
 */
class TimeoutHandler extends Handler {

	final MallNewDetailActivity activity;

	TimeoutHandler(MallNewDetailActivity activity) {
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
