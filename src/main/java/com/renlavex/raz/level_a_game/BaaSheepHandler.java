/*
 * Runs the sheep activity's steps on the thread that owns this handler's looper: message 0 plays
 * the activity's good sound, and message 1 finishes the activity.
 */
package com.renlavex.raz.level_a_game;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.utils.MediaCommon;

class BaaSheepHandler extends Handler {
    final LevelABaaSheep1Activity activity;

    BaaSheepHandler(LevelABaaSheep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // There is no default branch, so any other what value is dropped.
        switch (msg.what) {
        case 0:
            // 播放音效
            MediaCommon.playEgGood(activity.goodSound);
            break;
        case 1:
            // 退出
            activity.finish();
            break;
        }
    }
}
