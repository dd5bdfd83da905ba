/*
 * Background timer for the badge screen: it sleeps 3500 ms, then posts message 0 to the activity's
 * handler so the finish happens on the main thread. If the thread is interrupted, no message is
 * sent.
 */
package com.renlavex.raz.ebook_huiben.activity;

class FinishDelayTask implements Runnable {
    final EbookHuibenXunzhangActivity activity;

    FinishDelayTask(EbookHuibenXunzhangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(3500);
            activity.handler.sendMessage(activity.handler.obtainMessage(0));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
