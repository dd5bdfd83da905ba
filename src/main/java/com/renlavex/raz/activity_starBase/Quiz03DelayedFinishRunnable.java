/*
 * Runnable that marks extra audio as played, blocks for 2000 ms, then posts message 4 to the
 * Quiz03Activity uiHandler.
 */
package com.renlavex.raz.activity_starBase;

class Quiz03DelayedFinishRunnable implements Runnable {
    final Quiz03Activity activity;

    Quiz03DelayedFinishRunnable(Quiz03Activity quiz03Activity) {
        this.activity = quiz03Activity;
    }

    public void run() {
        // Stays true through the wait; message 4 plays the repeat prompt and then sets it back to
        // false.
        this.activity.extraAudioPlayed = true;
        try {
            Thread.sleep(2000);
        } catch (Exception e) {
        }
        this.activity.uiHandler.sendMessage(this.activity.uiHandler.obtainMessage(4));
    }
}
