/*
 * Runnable that sets Quiz03Activity's seekReady and then calls setCirclePlay with the index fixed
 * at construction.
 */
package com.renlavex.raz.activity_starBase;

class Quiz03CirclePlayRunnable implements Runnable {
    private final int index;
    final Quiz03Activity activity;

    Quiz03CirclePlayRunnable(Quiz03Activity quiz03Activity, int index) {
        this.activity = quiz03Activity;
        this.index = index;
    }

    public void run() {
        // Set first, so setCirclePlay already sees seekReady as true.
        this.activity.seekReady = true;
        this.activity.setCirclePlay(this.index);
    }
}
