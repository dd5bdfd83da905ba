package com.renlavex.raz.activity_starBase;

class Quiz01DelayedFinishRunnable implements Runnable {
    final Quiz01Activity activity;

    Quiz01DelayedFinishRunnable(Quiz01Activity quiz01Activity) {
        this.activity = quiz01Activity;
    }

    public void run() {
        // Sets isPlayOnce at once; message 4 follows after 2000 ms, even if the sleep is
        // interrupted.
        this.activity.isPlayOnce = true;
        try {
            Thread.sleep(2000);
        } catch (Exception e) {
        }
        this.activity.handler.sendMessage(this.activity.handler.obtainMessage(4));
    }
}
