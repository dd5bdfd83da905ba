/*
 * When playback finishes, releases the level activity's mp player and sets it to null, so later
 * null checks find no player.
 */
package com.renlavex.raz.activity_africa;

import android.media.MediaPlayer;

class LevelAfrica51CompletionListener implements MediaPlayer.OnCompletionListener {
    final LevelAfrica5_1Activity activity;

    LevelAfrica51CompletionListener(LevelAfrica5_1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.mp != null) {
            activity.mp.release();
            activity.mp = null;
        }
    }
}
