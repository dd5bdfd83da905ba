/*
 * Runs on the thread started by PhoneVerifyDialog.sendCode. It requests a text code for the
 * dialog's phone and posts the reply to message 1, which shows the reply only when it is
 * non-empty.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.SecurityCode;

/**
 * 向号码发送短信验证码，结果发给消息 1。
 */
class PhoneVerifyCodeRunnable implements Runnable {

	final PhoneVerifyDialog activity;

	PhoneVerifyCodeRunnable(PhoneVerifyDialog activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String codeInfo = SecurityCode.securityCodeInfo(activity.mContext, activity.phone);
		activity.handler.sendMessage(activity.handler.obtainMessage(1, codeInfo));
	}
}
