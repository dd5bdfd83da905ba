/*
 * Meant for a worker thread: sends message 1 to the activity's handler at once, then message 2
 * after rise1600 milliseconds; an interrupt skips message 2 and prints the trace.
 */
package com.renlavex.raz;

class EbookFinishSequenceRunnable implements Runnable {

    final EbookFinishActivity activity;

    EbookFinishSequenceRunnable(EbookFinishActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            activity.handler.sendMessage(activity.handler.obtainMessage(1));
            Thread.sleep(activity.rise1600);
            activity.handler.sendMessage(activity.handler.obtainMessage(2));
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
    }
}
