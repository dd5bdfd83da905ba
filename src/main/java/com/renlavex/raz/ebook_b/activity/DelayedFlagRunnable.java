/*
 * Sleeps 500 ms on whatever thread runs it, then sets the activity's slideIdle flag to true.
 */
package com.renlavex.raz.ebook_b.activity;

class DelayedFlagRunnable implements Runnable {
    final EbookLevelBCommonActivity activity;

    DelayedFlagRunnable(EbookLevelBCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500L);
            activity.slideIdle = true;
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
    }
}
