/*
 * Sleeps 500 ms on its own thread, then sends message 12, which Words12Handler handles by clearing
 * the video view's background drawable.
 */
package com.renlavex.raz.level_a_game.activity;

// Background timer that fires message 12 to remove the video mask
class Words12BackgroundResetTask implements Runnable {
    final LevelASightWords12Activity activity;

    Words12BackgroundResetTask(LevelASightWords12Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
            activity.handler.sendMessage(activity.handler.obtainMessage(12));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
