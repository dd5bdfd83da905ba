/*
 * Completion listener that, at level 19 only, plays a success video once the current video ends
 * and then starts the activity's timer thread.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import com.renlavex.raz.utils.Constant;

class QuizCardVideoCompletionListener implements OnCompletionListener {
    final QuizCardActivity activity;

    QuizCardVideoCompletionListener(QuizCardActivity quizCardActivity) {
        this.activity = quizCardActivity;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        // paused works as a once-only guard. It is set before playVideo, so when the success video
        // itself completes this block is skipped, and other levels never enter it.
        if (this.activity.level == 19 && !this.activity.paused) {
            this.activity.paused = true;
            this.activity.videoPath = new StringBuilder(String.valueOf(Constant.path_raz04)).append("video_success_level.mp4/").toString();
            this.activity.playVideo();
            this.activity.startTimerThread();
        }
    }
}
