/*
 * Posts message 1 to the activity's handler, sleeps longDuration milliseconds, then posts message
 * 2; in the matching handler these messages shake the box and then start the delayed action if the
 * box is still closed.
 */
package com.renlavex.raz.activity_medal;

class QuizOverAnimRunnable implements Runnable {
    final RandomGoldQuizOverActivity activity;

    QuizOverAnimRunnable(RandomGoldQuizOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.handler.sendMessage(activity.handler.obtainMessage(1));
            Thread.sleep(activity.longDuration);
            activity.handler.sendMessage(activity.handler.obtainMessage(2));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
