/*
 * Calls BuyInfo.getPurchases with the stored context. SyncManager.syncAll runs it on a new thread
 * so the call stays off the caller's thread.
 */
package com.renlavex.raz.sync;

import android.content.Context;

import com.renlavex.raz.base.BuyInfo;

class PurchaseRestoreRunnable implements Runnable {
	
	final SyncManager syncManager;

	private final Context context;

	PurchaseRestoreRunnable(SyncManager syncManager, Context context) {
		this.syncManager = syncManager;
		this.context = context;
	}

	@Override
	public void run() {
		new BuyInfo().getPurchases(context);
	}
	
}
