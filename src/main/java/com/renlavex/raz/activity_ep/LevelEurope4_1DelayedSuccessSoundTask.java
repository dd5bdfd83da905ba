package com.renlavex.raz.activity_ep;

import android.os.Message;

class LevelEurope4_1DelayedSuccessSoundTask implements Runnable {

    final LevelEurope4_1Activity activity;

    LevelEurope4_1DelayedSuccessSoundTask(LevelEurope4_1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            int sleep = 1000;
            // After 1000 ms, message 5 plays clip 4 on the handler thread. An interrupt skips it.
            Thread.sleep(sleep);
            Message m = activity.handler.obtainMessage(5);
            activity.handler.sendMessage(m);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
