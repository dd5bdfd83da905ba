/*
 * Prepared listener tied to a QuizCardActivity that does nothing once a player is prepared;
 * playback is not started here.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;

class QuizCardPreparedListener implements OnPreparedListener {
    final QuizCardActivity activity;

    QuizCardPreparedListener(QuizCardActivity quizCardActivity) {
        this.activity = quizCardActivity;
    }

    public void onPrepared(MediaPlayer mediaPlayer) {
    }
}
