/*
 * Completion listener that releases the Quiz03Activity's effectPlayer when playback ends, whatever
 * player the callback passes in.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class Quiz03ReleasePlayerOnCompletion implements OnCompletionListener {
    final Quiz03Activity activity;

    Quiz03ReleasePlayerOnCompletion(Quiz03Activity quiz03Activity) {
        this.activity = quiz03Activity;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        // The field keeps its reference after release; only the null check guards the call.
        if (this.activity.effectPlayer != null) {
            this.activity.effectPlayer.release();
        }
    }
}
