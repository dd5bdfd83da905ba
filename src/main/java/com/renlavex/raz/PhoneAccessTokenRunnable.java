/*
 * Requests an access token with the entered phone number and verification code, then posts the
 * result string as message 2. In PhoneLoginHandler an empty result means success and "404"
 * triggers a cache refresh.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.AccessToken;

class PhoneAccessTokenRunnable implements Runnable {
	
	final PhoneLoginActivity activity;
	
	PhoneAccessTokenRunnable(PhoneLoginActivity activity) {
		this.activity = activity;
	}

	public void run() {
		AccessToken token = new AccessToken();
		String tokenResult = token.getPhoneAccessTokenData(activity.mContext, activity.phoneNumber, activity.verifyCode);
		activity.handler.sendMessage(activity.handler.obtainMessage(2, tokenResult));
	}
}
