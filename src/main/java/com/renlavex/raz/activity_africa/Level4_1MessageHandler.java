package com.renlavex.raz.activity_africa;

import android.os.Handler;
import android.os.Message;

class Level4_1MessageHandler extends Handler {

    final LevelAfrica4_1Activity activity;

    Level4_1MessageHandler(final LevelAfrica4_1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                this.activity.sendEnabled = false;
                this.activity.clickEnabled = true;
                // A counter mismatch marks the message as stale, so only sending is re-enabled.
                if (((Integer) msg.obj).intValue() != this.activity.segmentCounter) {
                    this.activity.sendEnabled = true;
                    return;
                }
                this.activity.refreshCards();
                this.activity.overlayLayout.setVisibility(0);
                this.activity.hideCardMarks();
                this.activity.refreshCardBackgrounds();
                return;
            case 1:
                int tempCounter = ((Integer) msg.obj).intValue();
                // Resumes only if the video exists and the counter still matches the posted one.
                if (this.activity.videoView != null && this.activity.segmentCounter == tempCounter) {
                    this.activity.videoView.seekTo(this.activity.savedPosition);
                    this.activity.startSegment(tempCounter);
                    return;
                }
                return;
            case 2:
                // Message 2 hides the overlay and always continues from step 4.
                this.activity.overlayLayout.setVisibility(8);
                this.activity.clickEnabled = true;
                this.activity.nextStep = 4;
                this.activity.advanceSegment();
                return;
            // Message 3 follows a delay under one second and only re-enables clicks.
            case 3:
                this.activity.clickEnabled = true;
                return;
            default:
                return;
        }
    }
}
