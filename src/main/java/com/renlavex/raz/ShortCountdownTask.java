package com.renlavex.raz;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Short countdown timer task: notifies the activity (message 8) once the count has run out.
 */
class ShortCountdownTask extends TimerTask {
    int count = 4; // 倒计时计数
    private Timer timer;
    final PlanetSelNewActivity activity;

    public ShortCountdownTask(PlanetSelNewActivity activity, Timer timer) {
        super();
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        // the count only advances while the activity is not paused
        if (!activity.isPaused && count-- == 0) {
            // With count starting at 4, the fifth unpaused run gets here. Cancelling keeps message
            // 8 to a single send, and it carries -1.
            timer.cancel();
            activity.handler.sendMessage(activity.handler.obtainMessage(8, count));
        }
    }
}
