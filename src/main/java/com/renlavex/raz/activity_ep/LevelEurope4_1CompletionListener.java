/*
 * Completion listener that releases the activity's clipPlayer when playback ends and sets the
 * field to null. It skips the work when the field is already null.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

/**
 * 音频播放结束监听
 */
class LevelEurope4_1CompletionListener implements MediaPlayer.OnCompletionListener {

    final LevelEurope4_1Activity activity;

    LevelEurope4_1CompletionListener(LevelEurope4_1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.clipPlayer != null) {
            activity.clipPlayer.release();
            activity.clipPlayer = null;
        }
    }
}
