/*
 * Meant for a worker thread: sleeps three seconds, then sends message 0 to the activity's handler;
 * any exception drops the message.
 */
package com.renlavex.raz;

class EbookFinishDelayRunnable implements Runnable {

    final EbookFinishActivity activity;

    EbookFinishDelayRunnable(EbookFinishActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            Thread.sleep(3000L);
            activity.handler.sendMessage(activity.handler.obtainMessage(0));
        } catch (Exception exception) {
           
        }
    }
}
