package com.renlavex.raz;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.utils.MyToast;

/**
 * 邮箱登录的结果：0 登录（取 token），1 注册失败，2 用户信息，3 同步完成，4 已退回游客。
 */
class LoginHandler extends Handler {

	final LoginActivity activity;

	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// null or empty means the token was stored; "404" means the mail has no account yet.
			String tokenResult = (String) msg.obj;
			if (tokenResult == null || tokenResult.equals("")) {
				activity.getUserInfo();
			} else if (tokenResult.equals("404")) {
				activity.startRegister();
			} else {
				new MyToast().showTextToast(activity.appContext, (activity.isEnglish ? "Login failed: " : "登录失败：") + tokenResult);
			}
			break;
		case 1:
			new MyToast().showTextToast(activity.appContext, (String) msg.obj);
			break;
		case 2:
			// Without an account id the login is undone and the visitor token comes back.
			if ((Boolean) msg.obj) {
				activity.startSync();
			} else {
				activity.startLogout();
			}
			break;
		case 3:
			activity.onLoginSuccess();
			break;
		case 4:
			new MyToast().showTextToast(activity.appContext, activity.isEnglish ? "Login failed" : "登录失败");
			break;
		}
	}
}
