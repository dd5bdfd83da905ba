/*
 * Sleeps for the activity's shortDuration in milliseconds, then posts message 3, which the
 * quiz-over handler answers with showStage(2); an interrupt skips the message.
 */
package com.renlavex.raz.activity_medal;

class QuizOverTimerRunnable implements Runnable {
    final RandomGoldQuizOverActivity activity;

    QuizOverTimerRunnable(RandomGoldQuizOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(activity.shortDuration);
            activity.handler.sendMessage(activity.handler.obtainMessage(3));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
