/*
 * Runs on a worker thread and reads the email, trimmed, and the password, untrimmed, from
 * LoginActivity's inputs. After a successful registration it requests a login token and sends that
 * reply as message 0. Otherwise it sends the registration text as message 1.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.AccessToken;
import com.renlavex.raz.base.User;

/**
 * 邮箱还没有账号时注册，注册成功后接着登录（消息 0），失败时把提示发给消息 1。
 */
class RegisterThread implements Runnable {

	final LoginActivity activity;

	RegisterThread(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String email = activity.emailInput.getText().toString().trim();
		String password = activity.passwordInput.getText().toString();
		String registerInfo = new User(activity.appContext).register(activity.appContext, "email", email, password, "", "");
		// Only the exact reply "注册成功" counts as a successful registration. Any other text is shown
		// to the user.
		if (registerInfo.equals("注册成功")) {
			String tokenResult = new AccessToken().getBaseLoginAccessTokenData(activity.appContext, email, password);
			activity.handler.sendMessage(activity.handler.obtainMessage(0, tokenResult));
		} else {
			activity.handler.sendMessage(activity.handler.obtainMessage(1, registerInfo));
		}
	}
}
