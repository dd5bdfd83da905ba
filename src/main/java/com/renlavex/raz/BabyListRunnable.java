/*
 * Fetches the baby list on a worker thread and posts it to the login handler as message 4.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.Baby;

class BabyListRunnable implements Runnable {
	
	final PhoneLoginActivity activity;

	BabyListRunnable(PhoneLoginActivity activity) {
		this.activity = activity;
	}

	public void run() {
		Baby baby = new Baby(activity.mContext).getBabyList(activity.mContext);
		// The Baby may be null, which PhoneLoginHandler takes as a sign to open registration.
		activity.handler.sendMessage(activity.handler.obtainMessage(4, baby));
	}
}
