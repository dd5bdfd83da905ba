/*
 * Runs the level 3_1 activity's timed steps on the handler's looper: messages from worker threads
 * show the card overlay, loop video segments, and move to the next segment after an answer.
 * Messages 0 and 1 carry a segment counter as an Integer in obj, and their segment work runs only
 * while it still equals segmentCounter, so messages from an earlier segment are dropped.
 */
package com.renlavex.raz.activity_africa;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class Level3_1MessageHandler extends Handler {

    final LevelAfrica3_1Activity activity;

    Level3_1MessageHandler(final LevelAfrica3_1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                this.activity.sendEnabled = false;
                this.activity.clickEnabled = true;
                // A stale counter sets sendEnabled back to true and returns; segment 0 also
                // returns without showing the overlay.
                if (((Integer) msg.obj).intValue() != this.activity.segmentCounter) {
                    this.activity.sendEnabled = true;
                    return;
                } else if (this.activity.segmentCounter != 0) {
                    this.activity.refreshCards();
                    this.activity.overlayLayout.setVisibility(View.VISIBLE);
                    this.activity.hideCardMarks();
                    this.activity.playLetterSound();
                    return;
                } else {
                    return;
                }
            case 1:
                int tempCounter = ((Integer) msg.obj).intValue();
                int tempReady = this.activity.correctCount;
                // After eight correct answers in the first half, the count restarts for the second
                // half and the label reads 0 / 8.
                if (tempReady == 8 && this.activity.firstHalf) {
                    this.activity.correctCount = 0;
                    this.activity.firstHalf = false;
                    this.activity.progressButton.setText(this.activity.correctCount + " / 8");
                }
                // Seeks back to the segment's start time and restarts it, looping the current
                // segment until the counter changes.
                if (this.activity.videoView != null && this.activity.segmentCounter == tempCounter) {
                    this.activity.videoView.seekTo(this.activity.startTime);
                    this.activity.startSegment(tempCounter);
                    return;
                }
                return;
            case 2:
                this.activity.refreshCardBackgrounds();
                this.activity.clickEnabled = true;
                this.activity.overlayLayout.setVisibility(View.GONE);
                // The second half of the segments starts 16 after the first half
                if (this.activity.firstHalf) {
                    // For example correctCount 3 gives segment 10 here, or 26 in the second half.
                    this.activity.currentSegment = (this.activity.correctCount * 2) + 4;
                } else {
                    this.activity.currentSegment = (this.activity.correctCount * 2) + 20;
                }
                this.activity.advanceSegment();
                return;
            case 3:
                this.activity.clickEnabled = true;
                return;
            default:
                return;
        }
    }
}
