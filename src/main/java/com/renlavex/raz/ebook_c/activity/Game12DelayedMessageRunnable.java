/*
 * Sleeps for delayMillis on the thread that runs it, then sends the activity's handler a message
 * with code what and with arg boxed in obj. Game12Handler acts only on the code.
 */
package com.renlavex.raz.ebook_c.activity;

class Game12DelayedMessageRunnable implements Runnable {

    private final long delayMillis;
    private final int what;
    private final int arg;

    Game12DelayedMessageRunnable(EbookLevelCGame12Activity activity, long delayMillis, int what, int arg) {
        this.activity = activity;
        this.delayMillis = delayMillis;
        this.what = what;
        this.arg = arg;
    }

    final EbookLevelCGame12Activity activity;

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
