/*
 * Registers the account by phone number and verification code on a background thread, then posts
 * the server's reply text as message 3. PhoneLoginHandler treats "注册成功" as success.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.User;

class PhoneRegisterRunnable implements Runnable {
	
	final PhoneLoginActivity activity;
	
	PhoneRegisterRunnable(PhoneLoginActivity activity) {
		this.activity = activity;
	}

	public void run() {
		User user = new User(activity.mContext);
		String registerInfo = user.register(activity.mContext, "phone", "", "", activity.phoneNumber, activity.verifyCode);
		activity.handler.sendMessage(activity.handler.obtainMessage(3, registerInfo));
	}
}
