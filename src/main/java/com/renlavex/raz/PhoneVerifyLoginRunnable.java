/*
 * Runs on the thread started by the dialog's submit button and reads phone, verifyCode and
 * isBindPhone from the dialog.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.AccessToken;
import com.renlavex.raz.base.User;

/**
 * 用手机号和验证码取 token；号码还没有账号（404）时先注册再取。成功后保存号码（绑定时保留原邮箱）
 * 并取用户信息。结果发给消息 2：null 为成功，否则为失败原因。
 */
class PhoneVerifyLoginRunnable implements Runnable {

	final PhoneVerifyDialog activity;

	PhoneVerifyLoginRunnable(PhoneVerifyDialog activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		User user = new User(activity.mContext);
		// The stored email is read before any login call, and only when binding. A plain login
		// passes an empty email.
		String email = activity.isBindPhone ? user.getEmail() : "";
		String result = new AccessToken().getPhoneAccessTokenData(activity.mContext, activity.phone, activity.verifyCode);
		// A token reply of "404" means the number has no account. It is registered with the same
		// code, then the token request is repeated once.
		if ("404".equals(result)) {
			String registerInfo = user.register(activity.mContext, "phone", "", "", activity.phone, activity.verifyCode);
			if (registerInfo.equals("注册成功"))
				result = new AccessToken().getPhoneAccessTokenData(activity.mContext, activity.phone, activity.verifyCode);
			else
				result = registerInfo;
		}
		// Success requires both an empty or null reply and a non-empty stored access token.
		// Anything else becomes "登录失败 :" followed by the reply.
		if ((result == null || result.equals(""))
				&& !new AccessToken().getAccessToken(activity.mContext).equals("")) {
			user.getUserInfo(activity.mContext, email == null ? "" : email, "", activity.phone);
			result = null;
		} else {
			result = "登录失败 :" + (result == null ? "" : result);
		}
		activity.handler.sendMessage(activity.handler.obtainMessage(2, result));
	}
}
