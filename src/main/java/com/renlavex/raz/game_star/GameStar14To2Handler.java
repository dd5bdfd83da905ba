/*
 * Runs the 14-to-2 game's UI steps by message code. Code 1 asks the next question or ends after
 * ten correct answers, 2 opens the finish dialog once, and 4 shows the star reward. Code 7 ends
 * the game as failed, 9 hides the hint hand, and 10 to 12 play the first number and the answer
 * sounds. Runnables and listeners post these codes, so any change to a code must match its
 * senders.
 */
package com.renlavex.raz.game_star;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.DialogBiz;

class GameStar14To2Handler extends Handler {
    final GameStar14To2Activity activity;

    GameStar14To2Handler(GameStar14To2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // For example, at goodNum 9 a new question is set up, while at goodNum 10 the
                // handler re-posts itself message 2 with true.
                if (activity.goodNum < 10) {
                    activity.initQuestion();
                } else {
                    activity.handler.sendMessage(activity.handler.obtainMessage(
                            2, true));
                }
                break;
            case 2:
                // isEnd lets only the first message 2 open the dialog, even if the timer and the
                // finish runnable both send one.
                if (!activity.isEnd) {
                    activity.isEnd = true;
                    // Every sender of message 2 must attach a Boolean. Unboxing a null obj throws
                    // NullPointerException.
                    boolean isfinish = (Boolean) msg.obj;
                    DialogBiz dialogBiz = new DialogBiz();
                    dialogBiz.gotoGameStarFinish(activity.mContext,
                            isfinish, activity.guanka_num,
                            activity.star_num, activity.index,
                            33, "");
                }
                break;
            case 4:
                activity.iv_flystar.setVisibility(View.VISIBLE);
                activity.iv_caidai.setVisibility(View.VISIBLE);
                activity.mSceneAnimation.play(1);
                AnimationBiz animationBiz = new AnimationBiz();
                // Passes the flying star, the target star icon and the star counter view to
                // AnimationBiz, together with the background layout.
                animationBiz.addCart(
                        activity.mContext, activity.layout_bg,
                        activity.iv_flystar, activity.iv_star_icon,
                        activity.tv_star_num);
                break;
            case 7:
                // Code 7 is a shorthand for a failed end that goes through case 2, so it reuses
                // that case's isEnd guard.
                activity.handler.sendMessage(activity.handler.obtainMessage(
                        2, false));
                break;

            case 9:
                // The running animation is cleared before the view is hidden.
                activity.iv_shou.clearAnimation();
                activity.iv_shou.setVisibility(View.GONE);
                break;
            case 10:
                // Plays the first number with true, which starts the spoken chain that the
                // sequence listener continues.
                activity.playMusicOnly(activity.path + "num_" + activity.count1
                        + ".mp3", true);
                break;
            case 11:// 答题正确
                activity.playMusicOnly(activity.path + "gs14_yinxiao_good.mp3",
                        false);

                break;

            case 12:// 答题错误
                activity.playMusicOnly(activity.path + "gs14_yinxiao_error.mp3",
                        false);

                break;


        }
    }
}
