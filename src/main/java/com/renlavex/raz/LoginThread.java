/*
 * Runnable for a worker thread. It reads the email and password fields and posts the result string
 * of getBaseLoginAccessTokenData as msg.obj of message 0.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.AccessToken;

/**
 * 用邮箱和密码取 access_token，结果发给 handler 的消息 0。
 */
class LoginThread implements Runnable {

	final LoginActivity activity;

	LoginThread(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Only the email is trimmed; the password is sent exactly as typed.
		String email = activity.emailInput.getText().toString().trim();
		String password = activity.passwordInput.getText().toString();
		String tokenResult = new AccessToken().getBaseLoginAccessTokenData(activity.appContext, email, password);
		activity.handler.sendMessage(activity.handler.obtainMessage(0, tokenResult));
	}
}
