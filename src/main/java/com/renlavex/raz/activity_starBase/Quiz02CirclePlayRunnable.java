/*
 * Runnable that marks Quiz02Activity playback as ready and then calls setCirclePlay with the index
 * fixed at construction.
 */
package com.renlavex.raz.activity_starBase;

class Quiz02CirclePlayRunnable implements Runnable {
    private final int index;
    final Quiz02Activity activity;

    Quiz02CirclePlayRunnable(Quiz02Activity quiz02Activity, int index) {
        this.activity = quiz02Activity;
        this.index = index;
    }

    public void run() {
        // The flag is set first, so setCirclePlay already sees playbackReady as true.
        this.activity.playbackReady = true;
        this.activity.setCirclePlay(this.index);
    }
}
