/*
 * Sleeps one second on the thread that runs it, then sends message code 2, which Game16Handler
 * turns into opening the finish screen. An interruption drops the message.
 */
package com.renlavex.raz.ebook_c.activity;

class Game16DelayedMessageRunnable implements Runnable {

    Game16DelayedMessageRunnable(EbookLevelCGame16Activity activity) {
        this.activity = activity;
    }

    final EbookLevelCGame16Activity activity;

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
            activity.handler.sendMessage(activity.handler.obtainMessage(2));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
