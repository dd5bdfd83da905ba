/*
 * When a clip finishes, releases the activity's effectPlayer and sets the field to null; the null
 * check makes a call after release and clearing do nothing.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class LevelAmerica12ReleaseCompletionListener implements MediaPlayer.OnCompletionListener {
    final LevelAmerica1_2Activity activity;

    LevelAmerica12ReleaseCompletionListener(LevelAmerica1_2Activity activity) {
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
