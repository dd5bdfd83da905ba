/*
 * Sends the given country level string to the server through CommonHTTP on a background thread;
 * the reply is not read and no handler message follows.
 */
package com.renlavex.raz;

import com.renlavex.raz.server.CommonHTTP;

class CountryLevelPostRunnable implements Runnable {
	
	final OpeningAnimationActivity activity;
	private final String countryLevel;
	
	CountryLevelPostRunnable(OpeningAnimationActivity activity, String countryLevel) {
		this.activity = activity;
		this.countryLevel = countryLevel;
	}
	
	public void run() {
		CommonHTTP.postRazCountryLevel(activity.activityContext,
				countryLevel);
	}

}
