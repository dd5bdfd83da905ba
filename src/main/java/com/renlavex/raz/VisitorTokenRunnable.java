/*
 * Requests a visitor access token in the background; the result is handled inside AccessToken and
 * nothing is posted to the handler.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.AccessToken;

class VisitorTokenRunnable implements Runnable {
	
	final OpeningAnimationActivity activity;
	
	VisitorTokenRunnable(OpeningAnimationActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		AccessToken token = new AccessToken();
		token.getVisitorAccessTokenData(activity.activityContext);
	}

}
