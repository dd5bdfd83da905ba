/*
 * Runnable that marks QuizCardActivity as playing and then starts monitorPlayback, which sees the
 * flag already set.
 */
package com.renlavex.raz.activity_starBase;

class QuizCardShowResultRunnable implements Runnable {
    final QuizCardActivity activity;

    QuizCardShowResultRunnable(QuizCardActivity quizCardActivity) {
        this.activity = quizCardActivity;
    }

    public void run() {
        this.activity.playing = true;
        this.activity.monitorPlayback();
    }
}
