/*
 * Sleeps 800 ms on whatever thread runs it, then sets the activity's canClick flag to true; no
 * message is posted.
 */
package com.renlavex.raz.ebook.activity;

class Game010DelayedFlagSetter implements Runnable {
    final EbookGame010Activity activity;

    Game010DelayedFlagSetter(EbookGame010Activity ebookGame010Activity) {
        activity = ebookGame010Activity;
    }

    public void run() {
        try {
            Thread.sleep(800L);
            activity.canClick = true;
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
    }
}
