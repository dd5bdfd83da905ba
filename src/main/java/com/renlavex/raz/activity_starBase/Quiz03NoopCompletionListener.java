/*
 * Completion listener tied to a Quiz03Activity that does nothing when playback ends; the stored
 * activity is not read here.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class Quiz03NoopCompletionListener implements OnCompletionListener {
    final Quiz03Activity activity;

    Quiz03NoopCompletionListener(Quiz03Activity quiz03Activity) {
        this.activity = quiz03Activity;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
    }
}
