package com.renlavex.raz.level_a_game.activity;

// Background timer that fires message 6 to remove the video background mask
class Words14BackgroundResetTask implements Runnable {
    final LevelASightWords14Activity activity;

    Words14BackgroundResetTask(LevelASightWords14Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Message 6 goes out only after the full 500 ms. If the sleep is interrupted, it is
            // never sent.
            Thread.sleep(500);
            activity.handler.sendMessage(activity.handler.obtainMessage(6));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
