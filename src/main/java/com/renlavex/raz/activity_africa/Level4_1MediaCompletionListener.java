package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class Level4_1MediaCompletionListener implements MediaPlayer.OnCompletionListener {

    final LevelAfrica4_1Activity activity;

    Level4_1MediaCompletionListener(final LevelAfrica4_1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Releases the sound player when it ends and clears the field, so later null checks skip
        // it.
        if (this.activity.soundPlayer != null) {
            this.activity.soundPlayer.release();
            this.activity.soundPlayer = null;
        }
    }
}
