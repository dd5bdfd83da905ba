/*
 * After each sound, releases the activity's soundPlayer and nulls it. At position 3, before any
 * match or completed set, it then starts the flash sound once.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class LevelAmerica2_1SoundCompletionListener implements MediaPlayer.OnCompletionListener {

    final LevelAmerica2_1Activity activity;

    LevelAmerica2_1SoundCompletionListener(LevelAmerica2_1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.soundPlayer != null) {
            activity.soundPlayer.release();
            activity.soundPlayer = null;
        }
        if (activity.savedPosition == 3 && activity.correctCount == 0 && activity.completedSets == 0 && !activity.pendingReset) {
            // pendingReset is set before playFlashSound, so later completions in the same state do
            // not start the flash sound again.
            activity.pendingReset = true;
            activity.playFlashSound();
        }
    }
}
