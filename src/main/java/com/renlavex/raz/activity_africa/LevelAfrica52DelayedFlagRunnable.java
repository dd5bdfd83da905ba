/*
 * Waits one second, sends message 4, which the handler answers with the good sound, and then
 * clears answering.
 */
package com.renlavex.raz.activity_africa;

import android.os.Message;

class LevelAfrica52DelayedFlagRunnable implements Runnable {
    final LevelAfrica5_2Activity activity;

    LevelAfrica52DelayedFlagRunnable(LevelAfrica5_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
            Message warning = activity.handler.obtainMessage(4);
            activity.handler.sendMessage(warning);
            // answering is cleared from this thread after the send, so the handler may process
            // message 4 before or after the flag changes.
            activity.answering = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
