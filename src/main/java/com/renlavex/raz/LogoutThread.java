/*
 * Runnable that clears the stored access token before it requests the visitor token, then posts
 * message 4 to the LoginActivity handler.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.AccessToken;

/**
 * 清除登录得到的 token 并换回游客 token，完成后发消息 4。
 */
class LogoutThread implements Runnable {

	final LoginActivity activity;

	LogoutThread(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		AccessToken token = new AccessToken();
		token.spSetAccessToken(activity.appContext, null);
		token.getVisitorAccessTokenData(activity.appContext);
		activity.handler.sendMessage(activity.handler.obtainMessage(4));
	}
}
