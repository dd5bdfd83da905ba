package com.renlavex.raz;

/**
 * Delayed finish task: after a 3-second delay, sends message to finish.
 */
class DelayedFinishTask implements Runnable {

    final RewardActivity activity;

    DelayedFinishTask(RewardActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // Blocks this thread for 3000 ms, then sends message 0. Any exception, interruption
        // included, silently skips the finish.
        try {
            Thread.sleep(3000);
            activity.handler.sendMessage(activity.handler.obtainMessage(0));
        } catch (Exception e) {
            // ignored
        }
    }
}
