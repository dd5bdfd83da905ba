/*
 * On completion, releases the player held in the activity's mediaPlayer field, which can differ
 * from the player that reported completion.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;

/**
 * 播放完成的监听
 * -----------------------------
 */
class Level14CompletionListener implements MediaPlayer.OnCompletionListener {
    final Level14Activity activity;

    Level14CompletionListener(Level14Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // 播放完成之后的处理
        if (activity.mediaPlayer != null) {
            // The field is not cleared, so it keeps pointing at the released player afterwards.
            activity.mediaPlayer.release();
        }
    }
}
