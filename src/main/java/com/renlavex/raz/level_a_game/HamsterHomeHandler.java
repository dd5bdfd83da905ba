/*
 * Runs the first hamster activity's steps on the looper thread, keyed by what: 0 starts the
 * hamster and shou animations, 1 restores the idle root background, 2 plays a named sound file, 3
 * plays the good sound, and 4 finishes.
 */
package com.renlavex.raz.level_a_game;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

class HamsterHomeHandler extends Handler {
    final LevelAHamsterHome1Activity activity;

    HamsterHomeHandler(LevelAHamsterHome1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // 开启 小动物的动画
                activity.hamsterFrame.setBackgroundDrawable(activity.hamsterAnim);
                activity.hamsterAnim.start();
                activity.shouView.setVisibility(View.VISIBLE);
                CommonAnimation.startShouAnimation(activity.shouView);
                break;
            case 1:
                // 还原背景
                activity.rootView.setBackgroundDrawable(activity.idleDrawable);
                break;
            case 2:
                // obj must be a String file name, or the cast throws ClassCastException; for
                // example, obj "a.mp3" plays path_level_a_game + "a.mp3", with null passed as the
                // second argument.
                String sound = (String) msg.obj;
                MediaPlayerBiz.playSoundMusic(ConstantEp.path_level_a_game + sound, null);
                break;
            case 3:
                // 播放 Good 音效
                MediaCommon.playEgGood(activity.mContext);
                break;
            case 4:
                // 结束当前页面
                activity.finish();
                break;
        }
    }
}
