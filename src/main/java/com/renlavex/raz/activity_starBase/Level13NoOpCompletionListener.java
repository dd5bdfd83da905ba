/*
 * Completion listener with an empty body. A player that uses it is not released or followed up
 * when playback ends.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;

/**
 * 视频播放完成
 *
 */
class Level13NoOpCompletionListener implements MediaPlayer.OnCompletionListener {
    final Level13Activity activity;
    Level13NoOpCompletionListener(Level13Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // 播放完成空事件需要
    }
}
