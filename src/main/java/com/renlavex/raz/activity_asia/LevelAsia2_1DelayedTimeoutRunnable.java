/*
 * Waits delay milliseconds, then sends code 10 to messageHandler; in LevelAsia2_1Handler code 10
 * calls playPrompt, so an interrupt during the wait means no prompt.
 */
package com.renlavex.raz.activity_asia;

class LevelAsia2_1DelayedTimeoutRunnable implements Runnable {
    final LevelAsia2_1Activity activity;
    private final long delay;

    LevelAsia2_1DelayedTimeoutRunnable(LevelAsia2_1Activity activity, long delay) {
        this.activity = activity;
        this.delay = delay;
    }

    public void run() {
        try {
            Thread.sleep(this.delay);
            this.activity.messageHandler.sendMessage(this.activity.messageHandler.obtainMessage(10));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
