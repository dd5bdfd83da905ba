/*
 * On completion, releases whatever player the activity's mediaPlayer field holds at that moment,
 * not the player passed in.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;

/**
 * 视频播放完成
 *
 */
class Level13CompletionListener implements MediaPlayer.OnCompletionListener {
    final Level13Activity activity;

    Level13CompletionListener(Level13Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // After release the field still points at the released player; nothing here clears it.
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.release();
        }
    }
}
