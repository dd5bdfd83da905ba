/*
 * Completion listener that releases the activity's effectPlayer when its audio ends and sets the
 * field to null. It does nothing when the field is already null.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

/**
 * 音频播放结束监听
 */
class LevelEurope3_2CompletionListener implements MediaPlayer.OnCompletionListener {

    final LevelEurope3_2Activity activity;

    LevelEurope3_2CompletionListener(LevelEurope3_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        if (activity.effectPlayer != null) {
            activity.effectPlayer.release();
            activity.effectPlayer = null;
        }
    }
}
