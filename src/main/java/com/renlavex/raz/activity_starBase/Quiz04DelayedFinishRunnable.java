package com.renlavex.raz.activity_starBase;

class Quiz04DelayedFinishRunnable implements Runnable {
    final Quiz04Activity activity;

    Quiz04DelayedFinishRunnable(Quiz04Activity quiz04Activity) {
        this.activity = quiz04Activity;
    }

    public void run() {
        // Sets giffImageChanged now; after 2000 ms, message 4 runs playApplauseAndNext and then clears it.
        this.activity.giffImageChanged = true;
        try {
            Thread.sleep(2000);
        } catch (Exception e) {
        }
        this.activity.handler.sendMessage(this.activity.handler.obtainMessage(4));
    }
}
