/*
 * Waits one second, sends code 4, which the handler turns into the good-answer sound, and only
 * then sets answering back to false.
 */
package com.renlavex.raz.activity_asia;

class LevelAsia1_2ResetGuardRunnable implements Runnable {
    final LevelAsia1_2Activity activity;

    LevelAsia1_2ResetGuardRunnable(LevelAsia1_2Activity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            Thread.sleep(1000L);
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(4));
            // Because this runs after the sleep, an interrupt leaves answering still true.
            this.activity.answering = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
