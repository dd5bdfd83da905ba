/*
 * Runs the level's steps on the handler's thread, keyed by msg.what. Message 1 moves to the next
 * question or ends with a pass, 2 opens the finish dialog once, and 3 starts a new countdown from
 * the stored remaining time. Message 4 resets iv_qiang's rotation, 6 calls dismissMiaozhun and 7
 * closes the activity; other codes are ignored.
 */
package com.renlavex.raz.game_star;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.utils.ConstantGameStar;

class GameStar2To1Handler extends Handler {

    final GameStar2To1Activity activity;

    GameStar2To1Handler(GameStar2To1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Once isFinish is set, every message is dropped, including ones already queued by delayed
        // tasks or the timer.
        if (activity.isFinish)
            return;
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // When goodNum reaches question_num, the level counter in ConstantGameStar is
                // raised before message 2 reports a pass.
                if (activity.goodNum < activity.question_num)
                    activity.initQuestion();
                else {
                    ConstantGameStar.gamestar_2_1_guanka++;
                    activity.handler.sendMessage(activity.handler.obtainMessage(2, true));
                }
                break;
            case 2:
                // isEnd makes the dialog open at most once, even if both a pass and a time-out
                // message arrive.
                if (!activity.isEnd) {
                    activity.isEnd = true;
                    // msg.obj must be a Boolean: message 1 sends true for a pass and the countdown
                    // sends false.
                    boolean isPass = (Boolean) msg.obj;
                    new DialogBiz().gotoGameStarFinish(activity.mContext, isPass, activity.guanka_num, activity.star_num, activity.index, 10, "");
                }
                break;
            case 3:
                if (!activity.isFinish) {
                    // The new timer starts from recLen, the time left at the previous timer's last
                    // tick, and replaces the static mc that onFinish cancels.
                    GameStar2To1Activity.mc = new GameStar2To1Countdown(activity, activity.recLen, 1000);
                    GameStar2To1Activity.mc.start();
                }
                break;
            case 4:
                ((Integer) msg.obj).intValue();
                activity.iv_qiang.setRotation(0);
                break;
            case 6:
                activity.dismissMiaozhun();
                break;
            case 7:
                activity.finish();
                break;
        }
    }
}
