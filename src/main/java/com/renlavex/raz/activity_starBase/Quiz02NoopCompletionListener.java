/*
 * Completion listener tied to a Quiz02Activity that does nothing when playback ends; the stored
 * activity is not read here.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class Quiz02NoopCompletionListener implements OnCompletionListener {
    final Quiz02Activity activity;

    Quiz02NoopCompletionListener(Quiz02Activity quiz02Activity) {
        this.activity = quiz02Activity;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
    }
}
