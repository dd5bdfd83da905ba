/*
 * Completion listener that releases the activity's effectPlayer when playback ends and sets the
 * field to null. It does nothing when the field is already null.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

/**
 * 音频播放结束监听
 */
class LevelEurope4_0CompletionListener implements MediaPlayer.OnCompletionListener {

    final LevelEurope4_0Activity activity;

    LevelEurope4_0CompletionListener(LevelEurope4_0Activity activity) {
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
