/*
 * Dispatches the 15-to-1 game's UI steps by message code. Codes 1 and 10 set up a question, 2
 * opens the finish dialog once, 7 ends as failed and 4 shows the star reward. Codes 5 and 15
 * replay the correct sentence through one of two play methods, and 9 reads the next sentence.
 * Codes 11 and 8 play fixed prompt clips. Any other code falls to default and is ignored.
 */
package com.renlavex.raz.game_star;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.data.GameStarResources;
import com.renlavex.raz.utils.MediaCommon;

class GameStar15To1Handler extends Handler {
    final GameStar15To1Activity activity;

    GameStar15To1Handler(GameStar15To1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.initQuestion();
                break;
            case 2:
                if (!activity.isEnd) {
                    activity.isEnd = true;

                    // The obj must be a Boolean. The delay runnable supplies true for code 2, and
                    // case 7 supplies false.
                    boolean isfinish = (Boolean) msg.obj;
                    // Takes the star count from the text shown in tv_star_num rather than from the
                    // field. parseInt throws if that text is not a plain integer.
                    activity.star_num = Integer.parseInt(activity.tv_star_num.getText().toString());
                    DialogBiz dialogBiz = new DialogBiz();
                    dialogBiz.gotoGameStarFinish(activity.mContext, isfinish,
                            activity.guanka_num, activity.star_num,
                            activity.index, 34,activity.error_word);
                }

                break;
            case 4:
                MediaCommon.playGetJinbi(activity.mContext);
                activity.iv_flystar.setVisibility(View.VISIBLE);
                activity.iv_caidai.setVisibility(View.VISIBLE);
                activity.mSceneAnimation.play(1);
                // click_good tells the sequence listener that the next clip completing in stage 3
                // follows a correct answer, so it schedules the next step.
                activity.click_good = true;
                AnimationBiz animationBiz = new AnimationBiz();
                animationBiz.addCart(
                        activity.mContext, activity.layout_bg,
                        activity.iv_flystar, activity.iv_star_icon,
                        activity.tv_star_num);
                break;
            case 7:
                activity.handler.sendMessage(activity.handler.obtainMessage(2,
                        false));
                break;
            case 5:
                // After the game has finished, no sentence is replayed.
                if (!activity.isfinish) {
                    // Rows of sentenceSounds are five apart per page. For example, page_gate 1 and
                    // i_select_gate 2 pick row 7, and id_good picks the clip in that row.
                    activity.playMusicOnly(activity.path + GameStarResources.sentenceSounds[activity.page_gate * 5 + activity.i_select_gate][activity.id_good]
                    );
                }
                break;
            case 15:
                if (!activity.isfinish) {
                    // Plays the same clip as case 5, but through playMusicOnly2.
                    activity.playMusicOnly2(activity.path + GameStarResources.sentenceSounds[activity.page_gate * 5 + activity.i_select_gate][activity.id_good]
                    );

                }
                break;
            case 9:
                activity.readSentence();
                break;
            case 10:
                activity.initQuestion();
                break;
            case 11:
                // Plays a fixed entry of soundPaths, row 25, column 2.
                activity.playMusicOnly(activity.path + GameStarResources.soundPaths[25][2]);
                break;
            case 8:
                activity.playMusicOnly2(activity.path + "ch_game_star_15_1_select_gate.mp3");
                break;
            default:
                break;
        }
    }
}
