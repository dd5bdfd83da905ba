/*
 * Handles messages for the change-clothes screen; only code 401 is acted on and other codes are
 * ignored.
 */
package com.renlavex.raz;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.biz.ActivityBiz;

class ChangeClothesHandler extends Handler {
	final ChangeClothesActivity activity;

	ChangeClothesHandler(ChangeClothesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 401://登录过期
			// clearData runs before phoneLogin, so the login flow starts after the stored data has
			// been removed.
			ActivityBiz.clearData(activity.context);
			ActivityBiz.phoneLogin(activity.context);
			break;
		}
	}
}
