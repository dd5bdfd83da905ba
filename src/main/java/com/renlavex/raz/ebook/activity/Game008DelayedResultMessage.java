/*
 * Sleeps 2000 ms, then posts message 1 to the activity's handler; an interrupt means nothing is
 * posted.
 */
package com.renlavex.raz.ebook.activity;

class Game008DelayedResultMessage implements Runnable {
    final EbookGame008Activity activity;

    Game008DelayedResultMessage(EbookGame008Activity ebookGame008Activity) {
        activity = ebookGame008Activity;
    }

    public void run() {
        try {
            Thread.sleep(2000L);
            // Posting through the handler moves the work off this sleeping thread onto the
            // handler's own thread.
            activity.handler.sendMessage(activity.handler
                    .obtainMessage(1));
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
    }
}
