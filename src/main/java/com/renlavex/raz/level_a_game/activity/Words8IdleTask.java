package com.renlavex.raz.level_a_game.activity;

// Background timer that fires message 0 if the click count is unchanged after 2.5 s
class Words8IdleTask implements Runnable {
    final LevelASightWords8Activity activity;

    Words8IdleTask(LevelASightWords8Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int storedCount = activity.clickCount;
        try {
            Thread.sleep(2500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // A click during the 2.5 s changes clickCount, so nothing is sent. The handler receives
        // the captured count.
        if (storedCount == activity.clickCount) {
            activity.handler.sendMessage(activity.handler.obtainMessage(0, Integer.valueOf(storedCount)));
        }
    }
}
