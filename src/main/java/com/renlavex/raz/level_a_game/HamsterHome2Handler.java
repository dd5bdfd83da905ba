/*
 * Carries out the second hamster activity's steps on the looper thread: message 0 hides the
 * hamster view with GONE, message 1 plays goodSound, and message 2 finishes the activity.
 */
package com.renlavex.raz.level_a_game;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.utils.MediaCommon;

class HamsterHome2Handler extends Handler {
    final LevelAHamsterHome2Activity activity;

    HamsterHome2Handler(LevelAHamsterHome2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what value are dropped without effect.
        switch (msg.what) {
        case 0:
            // 隐藏小动物
            activity.hamsterView.setVisibility(View.GONE);
            break;
        case 1:
            // 播放音效
            MediaCommon.playEgGood(activity.goodSound);
            break;
        case 2:
            // 结束当前页面
            activity.finish();
            break;
        }
    }
}
