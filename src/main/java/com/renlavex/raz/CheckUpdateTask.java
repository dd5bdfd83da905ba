/*
 * Runs off the UI thread to check for an update, stores the result in the activity's updateInfo
 * field, and then posts message 2 so the handler can read that field.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.Home;

/**
 * Checks for app updates in a background thread.
 */
class CheckUpdateTask implements Runnable {
    final PlanetSelNewActivity activity;

    CheckUpdateTask(PlanetSelNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateInfo = new Home().checkUpdateAndSign(activity.context);
        activity.handler.sendMessage(activity.handler.obtainMessage(2));
    }
}
