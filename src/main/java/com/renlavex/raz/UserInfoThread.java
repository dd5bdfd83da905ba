/*
 * Runs on a worker thread after login and reads the email and password from LoginActivity's
 * inputs.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.StringBiz;

/**
 * 登录后保存邮箱并取用户信息；消息 2 带上是否拿到了账号 id。
 */
class UserInfoThread implements Runnable {

	final LoginActivity activity;

	UserInfoThread(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String email = activity.emailInput.getText().toString().trim();
		String password = activity.passwordInput.getText().toString();
		new User(activity.appContext).getUserInfo(activity.appContext, email, password, "");
		// A new User instance reads back the uid that getUserInfo stored. hasAccount is true only
		// when that uid is non-empty.
		boolean hasAccount = !StringBiz.isEmpty(new User(activity.appContext).getUid());
		activity.handler.sendMessage(activity.handler.obtainMessage(2, hasAccount));
	}
}
