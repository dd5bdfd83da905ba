/*
 * Completion listener that opens the Quiz02Activity result screen when the player it is attached
 * to finishes.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class Quiz02CompletionListener implements OnCompletionListener {
    final Quiz02Activity activity;

    Quiz02CompletionListener(Quiz02Activity quiz02Activity) {
        this.activity = quiz02Activity;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        // Skips openResultScreen once finished is true, so a completion that comes after that
        // point does nothing.
        if (!this.activity.finished) {
            this.activity.openResultScreen();
        }
    }
}
