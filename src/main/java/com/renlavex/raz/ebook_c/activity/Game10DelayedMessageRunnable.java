/*
 * Sleeps for delayMillis on the thread that runs it, then sends an empty message with code what to
 * the game activity's handler.
 */
package com.renlavex.raz.ebook_c.activity;

class Game10DelayedMessageRunnable implements Runnable {

    /**
     * Passed straight to Thread.sleep, so it must not be negative.
     */
    private final long delayMillis;
    Game10DelayedMessageRunnable(EbookLevelCGame10Activity activity, long delayMillis, int what) {
        this.activity = activity;
        this.delayMillis = delayMillis;
        this.what = what;
    }

    final EbookLevelCGame10Activity activity;
    private final int what;

    @Override
    public void run() {
        try {
            Thread.sleep(delayMillis);
            activity.handler.sendMessage(activity.handler
                    .obtainMessage(what));
        } catch (InterruptedException e) {
            // If the sleep is interrupted, no message is sent.
            e.printStackTrace();
        }
    }

}
