/*
 * After the effect ends, releases and nulls the shared effectPlayer. At track 3 with no match yet,
 * it then plays the word sound.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class LevelAmerica2_2SoundCompletionListener implements MediaPlayer.OnCompletionListener {

    final LevelAmerica2_2Activity activity;

    LevelAmerica2_2SoundCompletionListener(LevelAmerica2_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.effectPlayer != null) {
            activity.effectPlayer.release();
            activity.effectPlayer = null;
        }
        // Once matchedCount leaves 0, the word sound no longer follows the effect.
        if (activity.trackIndex == 3 && activity.matchedCount == 0) {
            activity.playWordSound();
        }
    }
}
