/*
 * When playback ends, releases the activity's voicePlayer and sets the field to null so later code
 * sees no player. The null check makes a repeated call do nothing.
 */
package com.renlavex.raz.activity_ep;

import android.media.MediaPlayer;

/**
 * 音频播放结束监听
 */
class LevelEurope3_1CompletionListener implements MediaPlayer.OnCompletionListener {

    final LevelEurope3_1Activity activity;

    LevelEurope3_1CompletionListener(LevelEurope3_1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        if(activity.voicePlayer != null){
            activity.voicePlayer.release();
            activity.voicePlayer = null;
        }
    }
}
