/*
 * Drives level 4_1 steps from handler messages: message 0 ends a circle play by showing the word
 * overlay and letter sound, message 1 loops the video segment, message 2 closes the overlay and
 * advances, and message 3 only re-enables clicks. Messages 2 and 3 are the ones posted by
 * Level4_1DelayedMessageRunnable for long and short delays.
 */
package com.renlavex.raz.activity_africa;

import android.os.Handler;
import android.os.Message;
import android.view.View;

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
                this.activity.autoPlay = false;
                this.activity.canClick = true;
                // An index that no longer equals currentIndex is stale: autoPlay is restored and
                // the word is not shown.
                if (((Integer) msg.obj).intValue() != this.activity.currentIndex) {
                    this.activity.autoPlay = true;
                    return;
                }
                this.activity.showWord();
                this.activity.overlayLayout.setVisibility(View.VISIBLE);
                this.activity.hideLetterImages();
                this.activity.playLetterSound();
                return;
            case 1:
                int tempCounter = ((Integer) msg.obj).intValue();
                // The video restarts from startTime only while currentIndex still equals the
                // posted index, so a loop from an earlier step stops.
                if (this.activity.videoView != null && this.activity.currentIndex == tempCounter) {
                    this.activity.videoView.seekTo(this.activity.startTime);
                    this.activity.startCirclePlayThread(tempCounter);
                    return;
                }
                return;
            case 2:
                this.activity.overlayLayout.setVisibility(View.GONE);
                this.activity.canClick = true;
                this.activity.stageIndex = 4;
                this.activity.advanceStage();
                return;
            case 3:
                this.activity.canClick = true;
                return;
            default:
                return;
        }
    }
}
