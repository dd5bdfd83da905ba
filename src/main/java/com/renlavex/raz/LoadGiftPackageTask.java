/*
 * Fetches the gift package off the UI thread and posts whatever getGiftPackage returns as the
 * object of message 4 to the activity's handler.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.GiftPackage;

/**
 * Loads gift package info in a background thread.
 */
class LoadGiftPackageTask implements Runnable {
    final PlanetSelNewActivity activity;

    LoadGiftPackageTask(PlanetSelNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GiftPackage giftPackage = new GiftPackage().getGiftPackage(activity.context);
        activity.handler.sendMessage(activity.handler.obtainMessage(4, giftPackage));
    }
}
