/*
 * Prepared listener tied to a Quiz02Activity that does nothing once a player is prepared; playback
 * is not started here.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;

class Quiz02PreparedListener implements OnPreparedListener {
    final Quiz02Activity activity;

    Quiz02PreparedListener(Quiz02Activity quiz02Activity) {
        this.activity = quiz02Activity;
    }

    public void onPrepared(MediaPlayer mediaPlayer) {
    }
}
