package com.renlavex.raz.level_a_game.activity;

// Background timer that fires message 4 after 1.8 s to show and play the video
class Words8ShowImageTask implements Runnable {
    final LevelASightWords8Activity activity;

    Words8ShowImageTask(LevelASightWords8Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1800);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Sent even if the sleep is interrupted, so message 4 can arrive before 1.8 s have passed.
        activity.handler.sendMessage(activity.handler.obtainMessage(4));
    }
}
