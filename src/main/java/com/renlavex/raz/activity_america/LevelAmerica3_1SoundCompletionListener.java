/*
 * After any sound ends, if exactly eight answers are correct, the round sound for index 8 plays
 * once. skipFlag is set first, so later completions at eight do not repeat it.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class LevelAmerica3_1SoundCompletionListener implements MediaPlayer.OnCompletionListener {

    final LevelAmerica3_1Activity activity;

    LevelAmerica3_1SoundCompletionListener(LevelAmerica3_1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.correctCount == 8 && !activity.skipFlag) {
            activity.skipFlag = true;
            activity.playRoundSound(activity.correctCount);
        }
    }
}
