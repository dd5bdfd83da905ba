/*
 * Fetches purchase info through BuyInfo, then sends message 0 so the UI handler rechecks purchases
 * and refreshes the book list.
 */
package com.renlavex.raz.activity_ep;

import com.renlavex.raz.base.BuyInfo;

class LibraryBuyInfoTask implements Runnable {
	final LibraryActivity activity;

	LibraryBuyInfoTask(LibraryActivity owner) {
		activity = owner;
	}

	@Override
	public void run() {
		BuyInfo buyInfo = new BuyInfo();
		buyInfo.getBuyInfo(activity.coNtext);
		activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(0));
	}
}
