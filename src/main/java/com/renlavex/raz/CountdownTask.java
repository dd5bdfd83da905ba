package com.renlavex.raz;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Countdown timer task: notifies the activity (message 7) once the count has run out.
 */
class CountdownTask extends TimerTask {
    int count = 5; // 倒计时计数
    private Timer timer;
    final PlanetSelNewActivity activity;

    public CountdownTask(PlanetSelNewActivity activity, Timer timer) {
        super();
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        // the count only advances while the activity is not paused
        if (!activity.isPaused && count-- == 0) {
            // With count starting at 5, the sixth unpaused run gets here. Cancelling stops further
            // runs, so message 7 is sent once and carries -1.
            timer.cancel();
            activity.handler.sendMessage(activity.handler.obtainMessage(7, count));
        }
    }
}
