package com.renlavex.raz.activity_starBase;

class Quiz01CirclePlayRunnable implements Runnable {
    private final int index;
    final Quiz01Activity activity;

    Quiz01CirclePlayRunnable(Quiz01Activity quiz01Activity, int index) {
        this.activity = quiz01Activity;
        this.index = index;
    }

    /**
     * Sets isStartPlay first, so setCirclePlay runs with the flag already true.
     */
    public void run() {
        this.activity.isStartPlay = true;
        this.activity.setCirclePlay(this.index);
    }
}
