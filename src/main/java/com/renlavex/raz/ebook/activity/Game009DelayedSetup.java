/*
 * Sleeps 1000 ms on whatever thread runs it, then calls finishWithLevel on the activity; an
 * interrupt skips the call.
 */
package com.renlavex.raz.ebook.activity;

class Game009DelayedSetup implements Runnable {
    final EbookGame009Activity activity;

    Game009DelayedSetup(EbookGame009Activity ebookGame009Activity) {
        activity = ebookGame009Activity;
    }

    public void run() {
        try {
            Thread.sleep(1000L);
            activity.finishWithLevel();
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
    }
}
