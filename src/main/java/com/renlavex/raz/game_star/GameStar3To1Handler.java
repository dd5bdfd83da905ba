/*
 * Steps the round on the handler's thread by msg.what. Message 1 loads the next question, 2 opens
 * the finish dialog with error_word, and 7 reports a failure through 2. Messages 3 to 5 restart
 * the looping animations on iv_left_shark, iv_right_shark and iv_chuan. Message 6 plays the attack
 * together with an error or fail animation, then uses delayDo to queue 4 and, while the round goes
 * on, 5. Each case clears a view's old SceneAnimation before building a new one for that view.
 */
package com.renlavex.raz.game_star;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.data.GameStarResources;
import com.renlavex.raz.widgets.SceneAnimation;

class GameStar3To1Handler extends Handler {

    final GameStar3To1Activity activity;

    GameStar3To1Handler(GameStar3To1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Posts that arrive after leaving the screen are dropped.
        super.handleMessage(msg);
        if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 1:
                activity.initQuestion();
                break;
            case 2:
                // msg.obj must be a Boolean; message 7 sends false, and GameStar3To1ResultTask
                // sends true.
                boolean isPass = (Boolean) msg.obj;
                new DialogBiz().gotoGameStarFinish(activity.mContext, isPass, activity.guanka_num, activity.star_num, activity.index, 12,
                        activity.error_word);
                break;
            case 3:
                // The current animation on iv_left_shark is cleared first, so the new one is the
                // only one started on that view here.
                activity.clearAnimation(activity.mSceneAnimation_smshark);
                activity.mSceneAnimation_smshark = new SceneAnimation(activity.mContext, activity.iv_left_shark, activity.path_images,
                        GameStarResources.smallSharkFrames, activity.detal_time, false, true);
                activity.mSceneAnimation_smshark.start(0);
                break;
            case 4:
                activity.clearAnimation(activity.mSceneAnimation_big_shark);
                activity.mSceneAnimation_big_shark = new SceneAnimation(activity.mContext, activity.iv_right_shark, activity.path_images,
                        GameStarResources.bigSharkFrames, activity.detal_time, false, true);
                activity.mSceneAnimation_big_shark.start(0);
                break;
            case 5:
                activity.clearAnimation(activity.mSceneAnimation_lailai);
                activity.mSceneAnimation_lailai = new SceneAnimation(activity.mContext, activity.iv_chuan, activity.path_images,
                        GameStarResources.lailaiFrames, activity.detal_time, false, false);
                activity.mSceneAnimation_lailai.start(0);
                break;
            case 6:
                // Both animations are cleared because both are replaced below.
                activity.clearAnimation(activity.mSceneAnimation_lailai);
                activity.clearAnimation(activity.mSceneAnimation_big_shark);
                activity.mSceneAnimation_big_shark = new SceneAnimation(activity.mContext, activity.iv_right_shark, activity.path_images,
                        GameStarResources.bigSharkAttackFrames, activity.detal_time, true, true);
                // With errorNum 0, 1 or 2 the error frames play and the iv_chuan loop is restarted
                // later; from 3 on the fail frames play and no restart is queued.
                if (activity.errorNum < 3) {
                    activity.mSceneAnimation_lailai = new SceneAnimation(activity.mContext, activity.iv_chuan, activity.path_images,
                            GameStarResources.lailaiErrorFrames, activity.detal_time, true, false);
                } else {
                    activity.mSceneAnimation_lailai = new SceneAnimation(activity.mContext, activity.iv_chuan, activity.path_images,
                            GameStarResources.lailaiFailFrames, activity.detal_time, true, true);
                }
                activity.mSceneAnimation_big_shark.start(0);
                activity.mSceneAnimation_lailai.start(0);
                // The big shark's loop comes back 1000 ms after its attack frames end: with
                // detal_time 100 and 20 frames, message 4 is asked for 3000 ms later.
                activity.delayDo(4, activity.detal_time * GameStarResources.bigSharkAttackFrames.length + 1000);
                if (activity.errorNum < 3) {
                    // The iv_chuan loop is asked for 800 ms after the error frames end, and only
                    // while errorNum is below 3.
                    activity.delayDo(5, activity.detal_time * GameStarResources.lailaiErrorFrames.length + 800);
                }
                break;
            case 7:
                // Failure is sent on through message 2 so it takes the same dialog path as a pass.
                activity.handler.sendMessage(activity.handler.obtainMessage(2, false));
                break;
        }
    }
}
