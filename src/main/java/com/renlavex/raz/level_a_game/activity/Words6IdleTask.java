package com.renlavex.raz.level_a_game.activity;

// Background task: if the counter is unchanged after 9 seconds, posts message 0 with its value
class Words6IdleTask implements Runnable {

    final LevelASightWords6Activity activity;

    Words6IdleTask(LevelASightWords6Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int snapshot = activity.wrongCount;
        try {
            Thread.sleep(9000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The counter is read before sleeping. Any change during the 9 s means the player acted,
        // so nothing is posted.
        if (snapshot == activity.wrongCount) {
            // The payload is the snapshot, so the handler can compare it with the current counter.
            activity.handler.sendMessage(activity.handler.obtainMessage(0, Integer.valueOf(snapshot)));
        }
    }
}
