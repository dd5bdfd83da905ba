/*
 * Runnable that blocks its calling thread for 900 ms and then posts message 6 to the
 * Quiz03Activity uiHandler.
 */
package com.renlavex.raz.activity_starBase;

class Quiz03ReplayDelayRunnable implements Runnable {
    final Quiz03Activity activity;

    Quiz03ReplayDelayRunnable(Quiz03Activity quiz03Activity) {
        this.activity = quiz03Activity;
    }

    public void run() {
        try {
            Thread.sleep(900);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Sent even when the sleep is interrupted, so the message can arrive before the full 900
        // ms.
        this.activity.uiHandler.sendMessage(this.activity.uiHandler.obtainMessage(6));
    }
}
