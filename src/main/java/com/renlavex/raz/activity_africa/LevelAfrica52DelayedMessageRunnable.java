/*
 * Sleeps delayMillis on its own thread and then sends message 10, which the handler answers with
 * playHintSound.
 */
package com.renlavex.raz.activity_africa;

import android.os.Message;

class LevelAfrica52DelayedMessageRunnable implements Runnable {
    final LevelAfrica5_2Activity activity;
    private final long delayMillis;

    LevelAfrica52DelayedMessageRunnable(LevelAfrica5_2Activity activity, long delayMillis) {
        this.activity = activity;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        try {
            // delayMillis must not be negative. Thread.sleep throws IllegalArgumentException for a
            // negative value, and this catch does not cover it.
            Thread.sleep(delayMillis);
            Message hint = activity.handler.obtainMessage(10);
            activity.handler.sendMessage(hint);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
