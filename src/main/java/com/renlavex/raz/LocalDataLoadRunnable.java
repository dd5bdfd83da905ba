/*
 * Runs a full data sync in the background, then posts message 5, on which PhoneLoginHandler calls
 * onLoginSuccess. Login therefore completes only after the sync returns.
 */
package com.renlavex.raz;

import com.renlavex.raz.sync.SyncManager;

class LocalDataLoadRunnable implements Runnable {
	
	final PhoneLoginActivity activity;

	LocalDataLoadRunnable(PhoneLoginActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		SyncManager sync = new SyncManager();
		sync.syncAll(activity.mContext);
		activity.handler.sendMessage(activity.handler.obtainMessage(5));
	}
}
