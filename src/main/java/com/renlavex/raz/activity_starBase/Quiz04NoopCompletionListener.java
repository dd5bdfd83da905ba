/*
 * Completion listener tied to a Quiz04Activity that does nothing when playback ends; the stored
 * activity is not read here.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class Quiz04NoopCompletionListener implements OnCompletionListener {
    final Quiz04Activity activity;

    Quiz04NoopCompletionListener(Quiz04Activity quiz04Activity) {
        this.activity = quiz04Activity;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
    }
}
