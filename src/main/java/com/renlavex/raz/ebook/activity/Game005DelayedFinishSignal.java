/*
 * Sleeps 800 ms on whatever thread runs it, then sets the activity's isClick flag and posts
 * message 0 to the activity's handler.
 */
package com.renlavex.raz.ebook.activity;

class Game005DelayedFinishSignal implements Runnable {
    final EbookGame005Activity activity;

    Game005DelayedFinishSignal(EbookGame005Activity ebookGame005Activity) {
        activity = ebookGame005Activity;
    }

    public void run() {
        try {
            Thread.sleep(800L);
            activity.isClick = true;
            activity.handler.sendMessage(activity.handler
                    .obtainMessage(0));
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
    }
}
