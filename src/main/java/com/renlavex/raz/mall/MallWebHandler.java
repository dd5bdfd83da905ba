/*
 * Handles what 0, the code PageLoadTimeoutTask sends, by hiding the loading overlay and dropping
 * the page timer.
 */
package com.renlavex.raz.mall;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.log.DebugLog;

class MallWebHandler extends Handler {

	final MallCommonWebViewActivity activity;

	MallWebHandler(MallCommonWebViewActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			DebugLog.log("");
			activity.rlDefineProgress.setVisibility(View.GONE);
			if (null != activity.timer) {
				activity.timer.cancel();
				activity.timer.purge();
				// Nulling the field lets onPageStarted and onPageFinished see that no timer is
				// live.
				activity.timer = null;
			}
			break;
		}
	}
	
}
