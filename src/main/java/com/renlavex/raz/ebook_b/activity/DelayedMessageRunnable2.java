/*
 * Sleeps 500 ms, then sends message 4 to the activity's pageHandler and sets slideIdle to true, in
 * that order.
 */
package com.renlavex.raz.ebook_b.activity;

class DelayedMessageRunnable2 implements Runnable {
    final EbookLevelBCommonActivity activity;

    DelayedMessageRunnable2(EbookLevelBCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500L);
            activity.pageHandler.sendMessage(activity.pageHandler.obtainMessage(4));
            activity.slideIdle = true;
        } catch (InterruptedException interruptedexception) {
            // Reached only on interruption, in which case neither the message is sent nor the flag
            // set.
            interruptedexception.printStackTrace();
        }
    }
}
