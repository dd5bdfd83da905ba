/*
 * Meant for a worker thread: sleeps rise1000 milliseconds, then sends message 3 to the activity's
 * handler; if interrupted, the message is never sent.
 */
package com.renlavex.raz;

class EbookFinishTimeoutRunnable implements Runnable {

    final EbookFinishActivity activity;

    EbookFinishTimeoutRunnable(EbookFinishActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            Thread.sleep(activity.rise1000);
            activity.handler.sendMessage(activity.handler.obtainMessage(3));
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
    }
}
