/*
 * Loads notice data with the argument "0" off the UI thread and posts the returned Notice as the
 * object of message 5.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.Notice;

/**
 * Loads notice info in a background thread.
 */
class LoadNoticeTask implements Runnable {
    final PlanetSelNewActivity activity;

    LoadNoticeTask(PlanetSelNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Notice notice = new Notice().getNoticeData(activity.context, "0");
        activity.handler.sendMessage(activity.handler.obtainMessage(5, notice));
    }
}
