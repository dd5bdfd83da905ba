package com.renlavex.raz.activity_starBase;

class Quiz04CirclePlayRunnable implements Runnable {
    private final int index;
    final Quiz04Activity activity;

    Quiz04CirclePlayRunnable(Quiz04Activity quiz04Activity, int index) {
        this.activity = quiz04Activity;
        this.index = index;
    }

    public void run() {
        // Sets vodeoThreadContinuerun before setCirclePlay, so that call runs with the flag already true.
        this.activity.vodeoThreadContinuerun = true;
        this.activity.setCirclePlay(this.index);
    }
}
