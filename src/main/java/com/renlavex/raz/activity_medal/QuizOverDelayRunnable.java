/*
 * Sleeps 2000 ms and then posts message 101 to the activity's handler; any exception, an interrupt
 * included, is caught and dropped, so no message is sent.
 */
package com.renlavex.raz.activity_medal;

class QuizOverDelayRunnable implements Runnable {
    final RandomGoldQuizOverActivity activity;

    QuizOverDelayRunnable(RandomGoldQuizOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            activity.handler.sendMessage(activity.handler.obtainMessage(101));
        } catch (Exception e) {
        }
    }
}
