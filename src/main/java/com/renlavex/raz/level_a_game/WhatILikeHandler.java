/*
 * Applies the what-I-like activity's steps on the looper thread: 0 shows the hint through
 * showHint, 1 hides hintView with GONE, 2 plays the good sound and advances, and 3 finishes the
 * activity.
 */
package com.renlavex.raz.level_a_game;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.utils.MediaCommon;

/**
 * 处理界面消息
 * 
 */
class WhatILikeHandler extends Handler {
    final LevelAWhatILike1Activity activity;

    WhatILikeHandler(LevelAWhatILike1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The base Handler implementation does nothing, so the switch below does all the dispatch.
        super.handleMessage(msg);
        switch (msg.what) {
        case 0:
            // 显示提示
            activity.showHint();
            break;
        case 1:
            // 隐藏提示
            activity.hintView.setVisibility(View.GONE);
            break;
        case 2:
            // 播放音乐
            MediaCommon.playEgGood(activity.goodSound);
            // 继续下一步
            activity.playNext();
            break;
        case 3:
            // 退出
            activity.finish();
            break;
        }
    }
}
