/*
 * Fetches user info by phone number in the background, then reports a tracking event only when
 * tracking is enabled for the application; nothing is posted back.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.User;

class UserInfoRunnable implements Runnable {
	
	final PhoneLoginActivity activity;

	UserInfoRunnable(PhoneLoginActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		User user = new User(activity.mContext);
		user.getUserInfo(activity.mContext, "", "", activity.phoneNumber);
		
		if(InitApplication.trackingEnabled){
			activity.reportTalkingDataEvent();
		}
	}
}
