/*
 * When the level 3_1 voice sound ends, releases and clears its player and, on segment 0, moves to
 * the next segment.
 */
package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class Level3_1MediaCompletionListener implements MediaPlayer.OnCompletionListener {

    final LevelAfrica3_1Activity activity;

    Level3_1MediaCompletionListener(final LevelAfrica3_1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (this.activity.voicePlayer != null) {
            this.activity.voicePlayer.release();
            this.activity.voicePlayer = null;
        }
        if (this.activity.segmentCounter == 0 && !this.activity.isPaused) {
            this.activity.advanceSegment();
            // Set after advancing so a second completion while segmentCounter is still 0 does not
            // advance again.
            this.activity.isPaused = true;
        }
    }
}
