/*
 * Sleeps for delayMillis on the thread that runs it, then sends the activity's handler a message
 * with code what and with arg boxed as an Integer in obj. Game11Handler reads that object back as
 * the chosen index.
 */
package com.renlavex.raz.ebook_c.activity;

class Game11DelayedMessageRunnable implements Runnable {

    private final long delayMillis;
    private final int what;
    private final int arg;

    Game11DelayedMessageRunnable(EbookLevelCGame11Activity activity, long delayMillis, int what, int arg) {
        this.activity = activity;
        this.delayMillis = delayMillis;
        this.what = what;
        this.arg = arg;
    }

    final EbookLevelCGame11Activity activity;

    @Override
    public void run() {
        try {
            Thread.sleep(delayMillis);
            activity.handler.sendMessage(activity.handler.obtainMessage(what, arg));
        } catch (InterruptedException e) {
            // An interruption drops the message.
            e.printStackTrace();
        }
    }
}
