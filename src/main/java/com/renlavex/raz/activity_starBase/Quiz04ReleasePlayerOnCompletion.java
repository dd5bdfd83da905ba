/*
 * Completion listener that releases the Quiz04Activity's effectPlayer when playback ends, whatever
 * player the callback passes in.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class Quiz04ReleasePlayerOnCompletion implements OnCompletionListener {
    final Quiz04Activity activity;

    Quiz04ReleasePlayerOnCompletion(Quiz04Activity quiz04Activity) {
        this.activity = quiz04Activity;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        // The field keeps its reference after release; only the null check guards the call.
        if (this.activity.effectPlayer != null) {
            this.activity.effectPlayer.release();
        }
    }
}
