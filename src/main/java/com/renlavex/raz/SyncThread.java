/*
 * Runs on a worker thread, fetches the profile for the current account and stores it through
 * JsonResponseParser.
 */
package com.renlavex.raz;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.server.CommonHTTP;

/**
 * 取回这个账号的资料（宝宝信息、基础关卡）存到本地，完成后发消息 3。
 */
class SyncThread implements Runnable {

	final LoginActivity activity;

	SyncThread(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String profile = CommonHTTP.getRazProfile(activity.appContext);
		// The profile is parsed only when the reply is non-null and does not contain "error_code".
		// Message 3 is sent either way, so the login flow carries on.
		if (profile != null && !profile.contains("error_code")) {
			new JsonResponseParser().parseProfile(activity.appContext, profile);
		}
		activity.handler.sendMessage(activity.handler.obtainMessage(3));
	}
}
