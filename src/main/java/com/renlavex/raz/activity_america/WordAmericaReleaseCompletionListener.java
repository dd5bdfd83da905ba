/*
 * When playback ends, releases the word activity's pinyinPlayer and sets it to null; the null
 * check makes a later call after release and clearing do nothing.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class WordAmericaReleaseCompletionListener implements MediaPlayer.OnCompletionListener {
    final FlightChessWordAmericaActivity activity;

    WordAmericaReleaseCompletionListener(FlightChessWordAmericaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.pinyinPlayer != null) {
            activity.pinyinPlayer.release(); // 释放MediaPlayer资源
            activity.pinyinPlayer = null; // 将MediaPlayer对象设置为null，释放内存
        }
    }
}
