/*
 * Sleeps two seconds on its own thread, then posts code 39 to the activity's handler. The stored
 * int goes in as the message object, boxed to Integer. An interrupt means nothing is posted.
 */
package com.renlavex.raz.activity_magicgame;

class MagicGame6DelayedMessageTask implements Runnable {
    MagicGame6DelayedMessageTask(MagicGame6Activity activity, int i) {
        this.activity = activity;
        delay2s = i;

    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            activity.handler.sendMessage(activity.handler.obtainMessage(39, delay2s));

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private final int delay2s;
    final MagicGame6Activity activity;
}
