/*
 * Frees the level 4_0 sound player when a sound ends and uses that moment to leave the intro.
 */
package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class Level4_0MediaCompletionListener implements MediaPlayer.OnCompletionListener {

    final LevelAfrica4_0Activity activity;

    Level4_0MediaCompletionListener(final LevelAfrica4_0Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (this.activity.soundPlayer != null) {
            this.activity.soundPlayer.release();
            this.activity.soundPlayer = null;
        }
        // skipIntro makes only the first completion start step 0. Later completions only release
        // the player.
        if (!this.activity.skipIntro) {
            // Setting skipIntro also lets the level 4_0 handler show stage 0 itself when a circle
            // play at index 0 ends.
            this.activity.skipIntro = true;
            this.activity.showStage(0);
        }
    }
}
