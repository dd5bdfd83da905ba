/*
 * Fetches purchase info for the library activity's context through BuyInfo, then signals
 * completion by sending an empty message to the activity's buyHandler.
 */
package com.renlavex.raz.ebook_africa.activity;

import com.renlavex.raz.base.BuyInfo;

class BuyInfoRunnable implements Runnable {

    final LibraryAfricaActivity activity;

    BuyInfoRunnable(LibraryAfricaActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        new BuyInfo().getBuyInfo(activity.context);
        // Message 0 goes to buyHandler only after getBuyInfo returns.
        activity.buyHandler.sendMessage(activity.buyHandler.obtainMessage(0));
    }
}
