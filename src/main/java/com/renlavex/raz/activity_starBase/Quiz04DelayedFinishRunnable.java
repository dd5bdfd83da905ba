package com.renlavex.raz.activity_starBase;

class Quiz04DelayedFinishRunnable implements Runnable {
    final Quiz04Activity activity;

    Quiz04DelayedFinishRunnable(Quiz04Activity quiz04Activity) {
        this.activity = quiz04Activity;
    }

    public void run() {
        // Sets hintShown now; after 2000 ms, message 4 runs onStuck and then clears it.
        this.activity.hintShown = true;
        try {
            Thread.sleep(2000);
        } catch (Exception e) {
        }
        this.activity.messageHandler.sendMessage(this.activity.messageHandler.obtainMessage(4));
    }
}
