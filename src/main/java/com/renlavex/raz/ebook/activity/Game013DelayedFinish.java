/*
 * Sleeps 1500 ms on whatever thread runs it, then calls goToFinish on the activity; an interrupt
 * skips the call.
 */
package com.renlavex.raz.ebook.activity;

class Game013DelayedFinish implements Runnable {
    final EbookGame013Activity activity;

    Game013DelayedFinish(EbookGame013Activity ebookGame013Activity) {
        activity = ebookGame013Activity;
    }

    public void run() {
        try {
            Thread.sleep(1500L);
            activity.goToFinish();
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
    }
}
