/*
 * Runnable that blocks its calling thread for 2000 ms and then posts message 4 to the
 * Quiz02Activity handler.
 */
package com.renlavex.raz.activity_starBase;

class Quiz02DelayedFinishRunnable implements Runnable {
    final Quiz02Activity activity;

    Quiz02DelayedFinishRunnable(Quiz02Activity quiz02Activity) {
        this.activity = quiz02Activity;
    }

    public void run() {
        try {
            Thread.sleep(2000);
        } catch (Exception e) {
        }
        // Any exception from the sleep is swallowed, so message 4 is always sent; it clears
        // audioPathLoaded and calls onStuck.
        this.activity.handler.sendMessage(this.activity.handler.obtainMessage(4));
    }
}
