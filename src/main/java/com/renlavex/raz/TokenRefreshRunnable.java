/*
 * Refreshes the user token in the background and posts the result as message 1. OpeningHandler
 * treats "401" as an expired session and anything else as a live one.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.User;

class TokenRefreshRunnable implements Runnable {
	
	final OpeningAnimationActivity activity;
	
	TokenRefreshRunnable(OpeningAnimationActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		User user = new User(activity.activityContext);
		String result = user.tokenRefresh(activity.activityContext);
		activity.handler.sendMessage(activity.handler.obtainMessage(1, result));
	}

}
