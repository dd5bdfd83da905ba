/*
 * Runs RandomGoldActivity's reward screen from posted messages: shaking the box, showing state 2,
 * counting collected gold up to goldCount, replaying the reward, and uploading medals or
 * finishing.
 */
package com.renlavex.raz.activity_medal;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.base.User;
import com.renlavex.raz.utils.CommonAnimation;

class RandomGoldHandler extends Handler {
    final RandomGoldActivity activity;

    RandomGoldHandler(RandomGoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                CommonAnimation.shakeAnimation(activity.appContext, activity.boxImage);
                break;
            case 2:
                // Message 2 starts the sparkle only while the box is still closed.
                if (!activity.boxOpened) {
                    activity.startSparkle();
                }
                break;
            case 3:
                activity.showState(2);
                break;
            case 5:
                // goldKept goes up on each message 5 but is displayed only up to goldCount; with
                // goldCount 2, the third message leaves the text unchanged.
                activity.goldKept++;
                if (activity.goldKept <= activity.goldCount) {
                    activity.riseNumberText.setText(activity.goldKept);
                }
                break;
            case 6:
                // The gold reward plays again only while goldKept has not passed goldCount.
                if (activity.goldKept <= activity.goldCount) {
                    activity.playGoldReward();
                }
                break;
            case 101:
                // Medals are uploaded only for a logged-in user; otherwise the activity just
                // finishes.
                if (User.isLogin(activity.appContext)) {
                    activity.uploadMedals();
                } else {
                    activity.finish();
                }
                break;
            default:
                break;
        }
    }
}
