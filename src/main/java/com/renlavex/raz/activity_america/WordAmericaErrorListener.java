/*
 * On a player error, releases the word activity's pinyinPlayer and clears the field; returning
 * false leaves the error unhandled, so MediaPlayer goes on to call its completion listener.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class WordAmericaErrorListener implements MediaPlayer.OnErrorListener {
    final FlightChessWordAmericaActivity activity;

    WordAmericaErrorListener(FlightChessWordAmericaActivity activity) {
        this.activity = activity; // 初始化FlightChessWordAmericaActivity引用
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (activity.pinyinPlayer != null) { // 如果MediaPlayer对象不为空
            activity.pinyinPlayer.release(); // 释放MediaPlayer资源
            activity.pinyinPlayer = null; // 将MediaPlayer对象设置为null，释放内存
        }
        return false; // 表示事件未被消费
    }
}
