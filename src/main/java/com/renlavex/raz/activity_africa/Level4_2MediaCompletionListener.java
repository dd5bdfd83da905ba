package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class Level4_2MediaCompletionListener implements MediaPlayer.OnCompletionListener {

    final LevelAfrica4_2Activity activity;

    Level4_2MediaCompletionListener(final LevelAfrica4_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Releases the voice player when its sound ends and clears the field, so later null
        // checks skip it.
        if (this.activity.bgmusic != null) {
            this.activity.bgmusic.release();
            this.activity.bgmusic = null;
        }
    }
}
