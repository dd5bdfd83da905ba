package com.renlavex.raz.activity_africa;

import android.os.Handler;
import android.os.Message;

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
                this.activity.buttonsEnabled = true;
                this.activity.allowSound = false;
                // A counter mismatch marks the message as stale. Sound is re-allowed and nothing
                // plays.
                if (((Integer) msg.obj).intValue() != this.activity.cycleCounter) {
                    this.activity.allowSound = true;
                    return;
                } else if (this.activity.cycleCounter == 0 || this.activity.cycleCounter == 1 || this.activity.cycleCounter == 2 || this.activity.cycleCounter == 3 || this.activity.cycleCounter == 4 || this.activity.cycleCounter == 5 || this.activity.cycleCounter == 6) {
                    if (this.activity.cycleCounter == 0) {
                        this.activity.playEffect("mauritius_click_call_control.mp3");
                    }
                    if (this.activity.cycleCounter == 6) {
                        this.activity.playEffect("mauritius_click_box.mp3");
                    }
                    this.activity.playSegment(this.activity.cycleCounter);
                    return;
                } else if (this.activity.cycleCounter == 7) {
                    this.activity.buttonLayer.setVisibility(0);
                    return;
                } else if (this.activity.cycleCounter == 8 || this.activity.cycleCounter == 10 || this.activity.cycleCounter == 12 || this.activity.cycleCounter == 14) {
                    this.activity.playSegment(11);
                    return;
                } else if (this.activity.cycleCounter != 9 && this.activity.cycleCounter != 11 && this.activity.cycleCounter != 13 && this.activity.cycleCounter != 15) {
                    return;
                } else {
                    this.activity.buttonLayer.setVisibility(0);
                    return;
                }
            case 1:
                int tempCounter = ((Integer) msg.obj).intValue();
                // Resumes only if the video exists and the counter still matches the posted one.
                if (this.activity.videoView != null && this.activity.cycleCounter == tempCounter) {
                    this.activity.videoView.seekTo(this.activity.segmentStart);
                    this.activity.startCirclePlay(tempCounter);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
