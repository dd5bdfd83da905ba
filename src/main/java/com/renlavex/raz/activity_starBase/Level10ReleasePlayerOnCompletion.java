/*
 * Completion listener that frees the Level10Activity's effectPlayer when playback ends, whatever
 * player the callback passes in.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class Level10ReleasePlayerOnCompletion implements OnCompletionListener {
    final Level10Activity activity;

    Level10ReleasePlayerOnCompletion(Level10Activity level10Activity) {
        this.activity = level10Activity;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        // The null check makes a repeated callback a no-op, and clearing the field afterwards lets
        // other code see that the player is gone.
        if (this.activity.effectPlayer != null) {
            this.activity.effectPlayer.release();
            this.activity.effectPlayer = null;
        }
    }
}
