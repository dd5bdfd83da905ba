/*
 * Completion callback with an empty body, so a finished MediaPlayer stays allocated and can still
 * be started again.
 */
package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

class LevelAsia2_0EmptyCompletionListener implements MediaPlayer.OnCompletionListener {
    final LevelAsia2_0Activity activity;

    LevelAsia2_0EmptyCompletionListener(LevelAsia2_0Activity activity) {
        this.activity = activity;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        // 播放完毕，不释放资源
    }
}
