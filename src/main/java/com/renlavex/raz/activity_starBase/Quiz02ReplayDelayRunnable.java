/*
 * Runnable that blocks its calling thread for 900 ms and then posts message 6 to the
 * Quiz02Activity handler.
 */
package com.renlavex.raz.activity_starBase;

class Quiz02ReplayDelayRunnable implements Runnable {
    final Quiz02Activity activity;

    Quiz02ReplayDelayRunnable(Quiz02Activity quiz02Activity) {
        this.activity = quiz02Activity;
    }

    public void run() {
        try {
            Thread.sleep(900);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Sent even when the sleep is interrupted, so the message can arrive before the full 900
        // ms.
        this.activity.handler.sendMessage(this.activity.handler.obtainMessage(6));
    }
}
