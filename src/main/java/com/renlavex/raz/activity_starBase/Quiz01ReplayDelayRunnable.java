/*
 * Runnable that blocks its calling thread for 900 ms and then posts message 6 to the
 * Quiz01Activity handler.
 */
package com.renlavex.raz.activity_starBase;

class Quiz01ReplayDelayRunnable implements Runnable {
    final Quiz01Activity activity;

    Quiz01ReplayDelayRunnable(Quiz01Activity quiz01Activity) {
        this.activity = quiz01Activity;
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
