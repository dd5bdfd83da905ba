/*
 * When a clip finishes, releases the activity's effectPlayer and sets the field to null; the null
 * check makes a call after the player was already released and cleared do nothing.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class LevelAmerica10ReleaseCompletionListener implements MediaPlayer.OnCompletionListener {
    final LevelAmerica1_0Activity activity;

    LevelAmerica10ReleaseCompletionListener(LevelAmerica1_0Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.effectPlayer != null) {
            activity.effectPlayer.release(); // 释放MediaPlayer
            activity.effectPlayer = null; // 设置为null，释放资源
        }
    }
}
