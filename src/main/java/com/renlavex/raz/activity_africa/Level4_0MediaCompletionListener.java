package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class Level4_0MediaCompletionListener implements MediaPlayer.OnCompletionListener {

    final LevelAfrica4_0Activity activity;

    Level4_0MediaCompletionListener(final LevelAfrica4_0Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (this.activity.voicePlayer != null) {
            this.activity.voicePlayer.release();
            this.activity.voicePlayer = null;
        }
        // segmentDone makes only the first completion start step 0. Later completions only release
        // the player.
        if (!this.activity.segmentDone) {
            this.activity.segmentDone = true;
            this.activity.playStep(0);
        }
    }
}
