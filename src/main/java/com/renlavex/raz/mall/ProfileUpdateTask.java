/*
 * Downloads the profile and hands it to the parser, then posts what 3 to productsHandler, which
 * SubmitOrderHandler2 answers by setting activity result 1.
 */
package com.renlavex.raz.mall;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.server.CommonHTTP;

class ProfileUpdateTask implements Runnable {
	final SubmitOrderActivity activity;
	
	ProfileUpdateTask(SubmitOrderActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		String profile = CommonHTTP.getRazProfile(activity.context);
		new JsonResponseParser().parseProfile(activity.context, profile);
		activity.productsHandler.sendMessage(activity.productsHandler.obtainMessage(3));
	}
}
