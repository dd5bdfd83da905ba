/*
 * Turns level 4_0 handler messages into stage changes: message 0 marks the end of a circle play
 * and picks what to show from currentIndex, and message 1 loops the current video segment. Both
 * carry an index in obj and do their stage or loop work only while it still equals currentIndex,
 * so messages from an earlier step are dropped.
 */
package com.renlavex.raz.activity_africa;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class Level4_0MessageHandler extends Handler {

    final LevelAfrica4_0Activity activity;

    Level4_0MessageHandler(final LevelAfrica4_0Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                this.activity.canClick = true;
                this.activity.autoPlay = false;
                // A stale index restores autoPlay and returns without changing the stage.
                if (((Integer) msg.obj).intValue() != this.activity.currentIndex) {
                    this.activity.autoPlay = true;
                    return;
                } else if (this.activity.currentIndex == 0 && this.activity.skipIntro) {
                    this.activity.showStage(0);
                    return;
                } else if (this.activity.currentIndex == 1) {
                    this.activity.showStage(1);
                    return;
                } else if (this.activity.currentIndex == 2) {
                    this.activity.showStage(2);
                    return;
                } else if (this.activity.currentIndex == 3) {
                    this.activity.showStage(3);
                    return;
                } else if (this.activity.currentIndex == 4 || this.activity.currentIndex == 6 || this.activity.currentIndex == 8 || this.activity.currentIndex == 10) {
                    if (this.activity.currentIndex == 4) {
                        this.activity.playNarration("madagascar_click_leaf.mp3");
                    }
                    this.activity.hintImage.setVisibility(View.VISIBLE);
                    return;
                } else if (this.activity.currentIndex != 5 && this.activity.currentIndex != 7 && this.activity.currentIndex != 9 && this.activity.currentIndex != 11) {
                    return;
                } else {
                    this.activity.showStage(8);
                    return;
                }
            case 1:
                int tempIndex = ((Integer) msg.obj).intValue();
                if (this.activity.videoView != null && this.activity.currentIndex == tempIndex) {
                    this.activity.videoView.seekTo(this.activity.startTime);
                    this.activity.startCirclePlayThread(tempIndex);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
