/*
 * Drives the 15-to-2 speaking game by message code. Code 1 moves on or ends, 2 averages the
 * per-page scores and shows the finish dialog, and 3 applies the ProgressState score. Codes 8 and
 * 9 start and stop recording, and the remaining codes toggle views and play sounds. Every message
 * is dropped once isFinish is set, and case 2 sets that flag itself, so the dialog opens only
 * once.
 */
package com.renlavex.raz.game_star;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.data.GameStarResources;
import com.renlavex.raz.state.ProgressState;
import com.renlavex.raz.utils.MediaCommon;

class GameStar15To2Handler extends Handler {
    final GameStar15To2Activity activity;

    GameStar15To2Handler(GameStar15To2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The check runs before any case, so messages still queued after the finish, including a
        // pending start-record, do nothing.
        if (activity.isFinish)
            return;
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // For example, refresh_num 10 leads to a successful end. At refresh_num 4, a
                // question follows while del_life is above 0, and otherwise a failed end.
                if (activity.refresh_num >= 10) {
                    activity.handler.sendMessage(activity.handler.obtainMessage(2,
                            true));
                } else {
                    if (activity.del_life > 0) {
                        activity.initQuestion();
                    } else {
                        activity.handler.sendMessage(activity.handler.obtainMessage(2,
                                false));
                    }
                }
                break;
            case 2:
                int score = 0;
                for (int i = 0; i < activity.score_everypage.length; i++) {
                    score = score + activity.score_everypage[i];
                }

                boolean isfinish;
                // Uses an integer average. For example, scores 80, 50 and 70 sum to 200, and 200 /
                // 3 = 66, which counts as passed when del_life is above 0. score_everypage needs
                // at least one entry, since its length is the divisor. Any obj on the message is
                // ignored, because the result is recomputed here.
                if ( score / activity.score_everypage.length >= 60 && activity.del_life > 0) {
                    isfinish = true;
                } else {
                    isfinish = false;
                }
                // isFinish is set before the dialog opens, so later messages are dropped by the
                // guard at the top.
                activity.isFinish = true;
                activity.nextcard = true;
                activity.iv_microphone2.setVisibility(View.INVISIBLE);
                activity.tv_score.setVisibility(View.INVISIBLE);
                DialogBiz dialogBiz = new DialogBiz();
                // star_num is read from the static field on GameStar15To2Activity.
                dialogBiz.gotoGameStarFinish(activity.mContext, isfinish,
                        activity.guanka_num, GameStar15To2Activity.star_num,
                        activity.index, 35, "");
                break;
            case 3:

                // Passes the score held in ProgressState on to ClickDo.
                activity.ClickDo(ProgressState.getScore());
                break;
            case 4:
                activity.rlDefineProgress.setVisibility(View.GONE);
                break;
            case 5:
                activity.playMusicOnly(activity.mp3_path+activity.now_mp3,
                        true);

                break;
            case 15:
                AnimationBiz addCart_animationBiz = new AnimationBiz();
                // Unlike the other games, this call also passes addStar_num as a count.
                addCart_animationBiz.addCart(
                        activity.mContext, activity.layout_bg,
                        activity.iv_flystar, activity.iv_star_icon,
                        activity.tv_star_num,activity.addStar_num);
                break;
            case 6:
                //answer error
                MediaCommon.playAnswerErrorEn(activity.mContext);//播放答题错误语音

                break;


            case 9:
                // Removes the pending mBackgroundRunnable from mHandler2 before stopping. Both are
                // null-checked, so this step is skipped if either was never set.
                if(activity.mHandler2!=null&&activity.mBackgroundRunnable!=null)
                    activity.mHandler2.removeCallbacks(activity.mBackgroundRunnable);
                activity.iv_microphone2.setVisibility(View.INVISIBLE);
                if(!activity.isFinish)
                    activity.stopRecord();

                break;
            case 8:
                if(!activity.isFinish)
                    activity.startRecord(GameStarResources.sentenceTexts[activity.i_select_gate] [activity.question_1[activity.refresh_num-1]%activity.num_sentence].toLowerCase());
                break;
            case 7:
                activity.handler.sendMessage(activity.handler.obtainMessage(2,
                        false));
                break;

            case 17:
                // Hides the score view.
                activity.tv_score.setVisibility(View.INVISIBLE);

                break;


        }
    }
}
