/*
 * Sleeps 400 ms, then posts message 0 to the activity's handler so the follow-up runs on the
 * handler's thread; an interrupt posts nothing.
 */
package com.renlavex.raz.ebook.activity;

class Game008DelayedStartMessage implements Runnable {
    final EbookGame008Activity activity;

    Game008DelayedStartMessage(EbookGame008Activity ebookGame008Activity) {
        activity = ebookGame008Activity;
    }

    public void run() {
        try {
            Thread.sleep(400L);
            activity.handler.sendMessage(activity.handler
                    .obtainMessage(0));
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
    }
}
