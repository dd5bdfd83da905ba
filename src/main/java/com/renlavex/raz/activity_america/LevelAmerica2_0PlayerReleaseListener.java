/*
 * When playback completes, releases the activity's effectPlayer and nulls it. The null check turns
 * a repeat call, or one after the error listener already released it, into a no-op.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class LevelAmerica2_0PlayerReleaseListener implements MediaPlayer.OnCompletionListener {

    final LevelAmerica2_0Activity activity;

    LevelAmerica2_0PlayerReleaseListener(LevelAmerica2_0Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.effectPlayer != null) {
            activity.effectPlayer.release();
            activity.effectPlayer = null;
        }
    }
}
