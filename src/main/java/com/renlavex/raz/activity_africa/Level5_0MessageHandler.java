/*
 * Maps the end of each level 5_0 circle play to what is shown next, and loops the current video
 * segment until circleNum moves on. Both messages carry a circle number in obj; a number that no
 * longer equals circleNum is stale, so message 0 only restores isAllowSound and message 1 does
 * nothing.
 */
package com.renlavex.raz.activity_africa;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class Level5_0MessageHandler extends Handler {

    final LevelAfrica5_0Activity activity;

    Level5_0MessageHandler(final LevelAfrica5_0Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                this.activity.isDoing = true;
                this.activity.isAllowSound = false;
                if (((Integer) msg.obj).intValue() != this.activity.circleNum) {
                    this.activity.isAllowSound = true;
                    return;
                } else if (this.activity.circleNum == 0 || this.activity.circleNum == 1 || this.activity.circleNum == 2 || this.activity.circleNum == 3 || this.activity.circleNum == 4 || this.activity.circleNum == 5 || this.activity.circleNum == 6) {
                    if (this.activity.circleNum == 0) {
                        this.activity.play("mauritius_click_call_control.mp3");
                    }
                    if (this.activity.circleNum == 6) {
                        this.activity.play("mauritius_click_box.mp3");
                    }
                    this.activity.showXButtonPerple(this.activity.circleNum);
                    return;
                } else if (this.activity.circleNum == 7) {
                    this.activity.buttonLayer.setVisibility(View.VISIBLE);
                    return;
                } else if (this.activity.circleNum == 8 || this.activity.circleNum == 10 || this.activity.circleNum == 12 || this.activity.circleNum == 14) {
                    this.activity.showXButtonPerple(11);
                    return;
                } else if (this.activity.circleNum != 9 && this.activity.circleNum != 11 && this.activity.circleNum != 13 && this.activity.circleNum != 15) {
                    return;
                } else {
                    this.activity.buttonLayer.setVisibility(View.VISIBLE);
                    return;
                }
            case 1:
                int tempCounter = ((Integer) msg.obj).intValue();
                if (this.activity.videoView != null && this.activity.circleNum == tempCounter) {
                    this.activity.videoView.seekTo(this.activity.startTime);
                    this.activity.startCirclePlay(tempCounter);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
