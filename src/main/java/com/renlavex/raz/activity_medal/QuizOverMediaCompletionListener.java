/*
 * When playback ends, hides the activity's videoView only if level is 19; for any other level the
 * view keeps its visibility.
 */
package com.renlavex.raz.activity_medal;

import android.media.MediaPlayer;
import android.view.View;

class QuizOverMediaCompletionListener implements MediaPlayer.OnCompletionListener {
    final RandomGoldQuizOverActivity activity;

    QuizOverMediaCompletionListener(RandomGoldQuizOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.level == 19) {
            activity.videoView.setVisibility(View.GONE);
        }
    }
}
