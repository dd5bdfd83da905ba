/*
 * Sleeps delayMillis on its own thread, then sends one message to the level handler, choosing the
 * message code by the length of the delay.
 */
package com.renlavex.raz.activity_africa;

import android.os.Message;

class LevelAfrica51DelayedMessageRunnable implements Runnable {
    final LevelAfrica5_1Activity activity;
    private final long delayMillis;

    LevelAfrica51DelayedMessageRunnable(LevelAfrica5_1Activity activity, long delayMillis) {
        this.activity = activity;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayMillis);
            // Delays under 1000 ms send message 3, which the handler uses to re-enable clicks;
            // 1000 ms or more send message 2. For example, 500 gives 3 and 1500 gives 2.
            if (delayMillis < 1000) {
                Message retry = activity.handler.obtainMessage(3);
                activity.handler.sendMessage(retry);
            } else {
                Message playDone = activity.handler.obtainMessage(2);
                activity.handler.sendMessage(playDone);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
