/*
 * Requests an SMS verification code for the entered phone number in the background, then posts the
 * returned text as message 1. The handler shows that text as a toast when it is non-empty.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.SecurityCode;

class SecurityCodeRunnable implements Runnable {
	
	final PhoneLoginActivity activity;
	
	SecurityCodeRunnable(PhoneLoginActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		String codeInfo = SecurityCode.securityCodeInfo(activity.mContext, activity.phoneNumber);
		activity.handler.sendMessage(activity.handler.obtainMessage(1, codeInfo));
	}
}
