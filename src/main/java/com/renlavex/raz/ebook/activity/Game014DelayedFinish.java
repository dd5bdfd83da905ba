/*
 * Sleeps 2000 ms on whatever thread runs it, then calls openFinishScreen on the activity; an
 * interrupt skips the call.
 */
package com.renlavex.raz.ebook.activity;

class Game014DelayedFinish implements Runnable {
    final EbookGame014Activity activity;

    Game014DelayedFinish(EbookGame014Activity ebookGame014Activity) {
        activity = ebookGame014Activity;
    }

    public void run() {
        try {
            Thread.sleep(2000L);
            activity.openFinishScreen();
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
    }
}
