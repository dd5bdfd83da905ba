/*
 * Completion listener with an empty body, set on players whose end of playback needs no follow-up
 * action.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;

/**
 * 播放完成监听
 *
 */
class Level12NoOpCompletionListener implements MediaPlayer.OnCompletionListener{
    final Level12Activity activity;

    Level12NoOpCompletionListener(Level12Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // 播放完成空事件
    }
}
