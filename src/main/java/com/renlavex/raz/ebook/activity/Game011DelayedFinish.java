/*
 * Sleeps 1500 ms on whatever thread runs it, then calls goToFinish on the activity; an interrupt
 * skips the call.
 */
package com.renlavex.raz.ebook.activity;

class Game011DelayedFinish implements Runnable {
    final EbookGame011Activity activity;

    Game011DelayedFinish(EbookGame011Activity ebookGame011Activity) {
        activity = ebookGame011Activity;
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
