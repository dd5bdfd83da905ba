package com.renlavex.raz.activity_africa;

import android.os.Message;

class LevelAfrica52DelayedTickRunnable implements Runnable {
    final LevelAfrica5_2Activity activity;

    LevelAfrica52DelayedTickRunnable(LevelAfrica5_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
            // After 500 ms, what 8 makes the handler play the row after the current one.
            Message tick = activity.handler.obtainMessage(8);
            activity.handler.sendMessage(tick);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
