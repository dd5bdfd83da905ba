/*
 * Sleeps 800 ms on whatever thread runs it, then sets the activity's canClick flag and posts
 * message 0 to the activity's handler; an interrupt skips both.
 */
package com.renlavex.raz.ebook.activity;

class Game010DelayedFlagSendMessage implements Runnable {
    final EbookGame010Activity activity;

    Game010DelayedFlagSendMessage(EbookGame010Activity ebookGame010Activity) {
        activity = ebookGame010Activity;
    }

    public void run() {
        try {
            Thread.sleep(800L);
            activity.canClick = true;
            activity.handler.sendMessage(activity.handler
                    .obtainMessage(0));
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
    }
}
