/*
 * Completion callback with an empty body, so a finished MediaPlayer stays allocated and can still
 * be started again.
 */
package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

class LevelAsia1_1EmptyCompletionListener implements MediaPlayer.OnCompletionListener {
    final LevelAsia1_1Activity activity;

    LevelAsia1_1EmptyCompletionListener(LevelAsia1_1Activity activity) {
        this.activity = activity;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        // 播放完毕，不释放资源
    }
}
