/*
 * On a player error, releases the activity's effectPlayer and clears the field; returning false
 * reports the error as unhandled, so MediaPlayer then calls its completion listener.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class LevelAmerica10ErrorListener implements MediaPlayer.OnErrorListener {
    final LevelAmerica1_0Activity activity;

    LevelAmerica10ErrorListener(LevelAmerica1_0Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (activity.effectPlayer != null) {
            activity.effectPlayer.release(); // 释放MediaPlayer
            activity.effectPlayer = null; // 设置为null，释放资源
        }
        return false;
    }
}
