package com.renlavex.raz.level_a_game.activity;

// After 2 s unlocks clicks and, on an even non-zero count, fires message 0 to evaluate completion state
class Words13ReadyTask implements Runnable {
    final LevelASightWords13Activity activity;

    Words13ReadyTask(LevelASightWords13Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            activity.clickLocked = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Zero and odd counts send nothing. The check also runs after an interrupt, though clicks
        // then stay locked.
        if (activity.correctCount > 0 && activity.correctCount % 2 == 0) {
            activity.handler.sendMessage(activity.handler.obtainMessage(0, activity.correctCount));
        }
    }
}
