/*
 * Completion listener that releases the activity's voicePlayer when its audio ends and sets the
 * field to null. It does nothing when the field is already null.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

/**
 * 音频播放结束监听
 */
class LevelEurope4_2CompletionListener implements MediaPlayer.OnCompletionListener {

    final LevelEurope4_2Activity activity;

    LevelEurope4_2CompletionListener(LevelEurope4_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        if (activity.voicePlayer != null) {
            activity.voicePlayer.release();
            activity.voicePlayer = null;
        }
    }
}
