/*
 * Dispatches on msg.what using MedalManager.appContext: 401 clears stored data and then starts
 * phone login, 402 shows a toast asking to log in again, and other codes do nothing.
 */
package com.renlavex.raz.data;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.utils.MyToast;

class LoginHandler extends Handler {
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 401:
			ActivityBiz.clearData(MedalManager.appContext);
			ActivityBiz.phoneLogin(MedalManager.appContext);
			break;
		case 402:
			MyToast toast = new MyToast();
			toast.showTextToast(MedalManager.appContext, "请重新登录...");
			break;
		}
	}
}
