/*
 * Completion listener with an empty body, so the end of playback triggers no action and no player
 * is released here.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

/**
 * 音频播放结束监听
 * 
 * 
 */
class LevelEurope4_2EmptyCompletionListener implements MediaPlayer.OnCompletionListener {

    final LevelEurope4_2Activity activity;

    LevelEurope4_2EmptyCompletionListener(LevelEurope4_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
    }
}
