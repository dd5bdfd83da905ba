/*
 * Prepared callback for RandomGoldQuizOverActivity's media player; onPrepared is empty, so nothing
 * is done here when the media is ready.
 */
package com.renlavex.raz.activity_medal;

import android.media.MediaPlayer;

class QuizOverMediaPreparedListener implements MediaPlayer.OnPreparedListener {
    final RandomGoldQuizOverActivity activity;

    QuizOverMediaPreparedListener(RandomGoldQuizOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }
}
