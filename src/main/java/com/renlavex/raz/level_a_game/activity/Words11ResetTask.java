package com.renlavex.raz.level_a_game.activity;

// Clears the busy flag after a short delay and may check game completion
class Words11ResetTask implements Runnable {
    final LevelASightWords11Activity activity;

    Words11ResetTask(LevelASightWords11Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
            // busy clears after 500 ms. Completion is checked 500 ms later, even if the sleep is
            // interrupted.
            activity.busy = false;
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (activity.correctCount >= 2) {
            activity.handler.sendMessage(activity.handler.obtainMessage(0, activity.correctCount));
        }
    }
}
