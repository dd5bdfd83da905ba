/*
 * Parses the profile on the running thread, then hands the refresh to the handler through message
 * 0.
 */
package com.renlavex.raz.revision;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.server.CommonHTTP;

/**
 * 取回用户资料（其中的点评次数和有效期存入CacheSp），然后让handler刷新显示。请求失败时显示已存的状态。
 */
class ProfileThread implements Runnable {

	final BookRoomNewActivity activity;

	ProfileThread(BookRoomNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String result = CommonHTTP.getRazProfile(activity.context);
		if (result != null && !result.contains("error_code")) {
			new JsonResponseParser().parseProfile(activity.context, result);
		}
		// This is sent whether or not the request succeeded, so the handler always refreshes.
		activity.handler.sendMessage(activity.handler.obtainMessage(0));
	}
}
