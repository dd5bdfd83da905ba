/*
 * Sleeps 800 ms on whatever thread runs it, then sets the activity's isClick flag to true; no
 * message is posted, and an interrupt skips the flag.
 */
package com.renlavex.raz.ebook.activity;

class Game005DelayedFlagSetter implements Runnable {
    final EbookGame005Activity activity;

    Game005DelayedFlagSetter(EbookGame005Activity ebookGame005Activity) {
        activity = ebookGame005Activity;
    }

    public void run() {
        try {
            Thread.sleep(800L);
            activity.isClick = true;
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
    }
}
