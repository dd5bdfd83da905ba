/*
 * Frees each MediaPlayer it is attached to as soon as that player finishes playing.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;

/**
 * 播放完成监听
 *
 */
class Level11ReleaseCompletionListener implements MediaPlayer.OnCompletionListener {
    final Level11Activity activity;

    Level11ReleaseCompletionListener(Level11Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // A null player is skipped. A released player must not be used again.
        if (mp != null) {
            mp.release();
        }
    }
}
