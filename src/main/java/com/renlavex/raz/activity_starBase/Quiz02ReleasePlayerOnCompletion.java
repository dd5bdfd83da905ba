/*
 * Completion listener that releases the Quiz02Activity's effectPlayer when playback ends, whatever
 * player the callback passes in.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class Quiz02ReleasePlayerOnCompletion implements OnCompletionListener {
    final Quiz02Activity activity;

    Quiz02ReleasePlayerOnCompletion(Quiz02Activity quiz02Activity) {
        this.activity = quiz02Activity;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        // The field keeps its reference after release; only the null check guards the call.
        if (this.activity.effectPlayer != null) {
            this.activity.effectPlayer.release();
        }
    }
}
