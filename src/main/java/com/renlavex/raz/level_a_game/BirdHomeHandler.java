/*
 * Executes the bird activity's steps on the looper thread: message 0 removes the bird view from
 * the layout with GONE, message 1 plays the good sound, and message 2 finishes the activity.
 */
package com.renlavex.raz.level_a_game;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.utils.MediaCommon;

class BirdHomeHandler extends Handler {
    final LevelABirdGoesHomeActivity activity;

    BirdHomeHandler(LevelABirdGoesHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // What values other than 0, 1 and 2 are ignored because there is no default branch.
        switch (msg.what) {
            case 0:
                // 隐藏小鸟
                activity.birdView.setVisibility(View.GONE);
                break;
            case 1:
                // 播放 Good 音效
                MediaCommon.playEgGood(activity.goodSound);
                break;
            case 2:
                // 结束当前页面
                activity.finish();
                break;
        }
    }
}
