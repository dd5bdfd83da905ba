/*
 * Drives the end-of-quiz screen of RandomGoldQuizOverActivity from messages its runnables and
 * tasks post: shaking the box, moving to stage 2, counting the gold up, calling processQuizMedals,
 * or finishing.
 */
package com.renlavex.raz.activity_medal;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.base.User;
import com.renlavex.raz.utils.CommonAnimation;

class QuizOverHandler extends Handler {
    final RandomGoldQuizOverActivity activity;

    QuizOverHandler(RandomGoldQuizOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.finish();
                break;
            case 1:
                CommonAnimation.shakeAnimation(activity.context, activity.boxImage);
                break;
            case 2:
                // Message 2 starts the delayed action only while the box is still closed, so a
                // late message after opening does nothing.
                if (!activity.boxOpened) {
                    activity.startDelayedAction();
                }
                break;
            case 3:
                activity.showStage(2);
                break;
            case 5:
                // goldPenalty goes up on every message 5 but is shown only up to goldCoins; with
                // goldCoins 3, a fourth message raises it to 4 and leaves the text unchanged.
                activity.goldPenalty++;
                if (activity.goldPenalty <= activity.goldCoins) {
                    activity.riseNumberText.setText(activity.goldPenalty);
                }
                break;
            case 6:
                // The coin animation plays again only while the counter has not gone past
                // goldCoins.
                if (activity.goldPenalty <= activity.goldCoins) {
                    activity.playCoinAnimation();
                }
                break;
            case 101:
                // A logged-out user skips processQuizMedals and the screen closes right away.
                if (User.isLogin(activity.context)) {
                    activity.processQuizMedals();
                } else {
                    activity.finish();
                }
                break;
            case 401:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
