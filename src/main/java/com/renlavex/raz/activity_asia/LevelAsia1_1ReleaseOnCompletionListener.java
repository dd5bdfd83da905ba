package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

class LevelAsia1_1ReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener {
    final LevelAsia1_1Activity activity;

    LevelAsia1_1ReleaseOnCompletionListener(LevelAsia1_1Activity activity) {
        this.activity = activity;
    }

    /**
     * Frees the activity's mPlayer field, whichever player completed. The null check makes
     * repeat calls harmless.
     */
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (this.activity.mPlayer != null) {
            this.activity.mPlayer.release();
            this.activity.mPlayer = null;
        }
    }
}
