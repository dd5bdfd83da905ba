/*
 * Sleeps for the given number of milliseconds on whatever thread runs it, then sends an empty
 * message with the given what code to the game activity's handler. An interrupt during the sleep
 * cancels the send.
 */
package com.renlavex.raz.ebook_africa.activity;

class Game16DelayedMessageRunnable implements Runnable {

    final AfricaGame16Activity activity;

    private final long delayMillis;
    private final int what;

    Game16DelayedMessageRunnable(AfricaGame16Activity activity, long millis, int what){
        this.activity = activity;
        this.delayMillis = millis;
        this.what = what;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayMillis);
            activity.handler.sendMessage(activity.handler.obtainMessage(what));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
