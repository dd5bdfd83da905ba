/*
 * Sleeps 1500 ms on whatever thread runs it, then calls openFinishActivity on the activity; an
 * interrupt skips the call.
 */
package com.renlavex.raz.ebook.activity;

class Game007DelayedFinish implements Runnable {
    final EbookGame007Activity activity;

    Game007DelayedFinish(EbookGame007Activity ebookGame007Activity) {
        activity = ebookGame007Activity;
    }

    public void run() {
        try {
            Thread.sleep(1500L);
            activity.openFinishActivity();
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
    }
}
