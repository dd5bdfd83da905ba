/*
 * Fetches purchase info for the activity's context on whatever thread runs it, then posts message
 * 0 to the activity's videoHandler once that call returns.
 */
package com.renlavex.raz.ebook_b.activity;

import com.renlavex.raz.base.BuyInfo;

class BuyInfoTask implements Runnable {
    final LibraryLevelBActivity activity;

    BuyInfoTask(LibraryLevelBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new BuyInfo().getBuyInfo(activity.context);
        activity.videoHandler.sendMessage(activity.videoHandler.obtainMessage(0));
    }
}
