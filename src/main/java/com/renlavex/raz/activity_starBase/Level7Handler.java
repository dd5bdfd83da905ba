/*
 * Turns message codes into Level7Activity view and playback changes: 0 gates progress on
 * playIndex, 1 reveals items, 2 seeks the video back to segmentStart, 3 advances; any other code
 * is ignored.
 */
package com.renlavex.raz.activity_starBase;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.utils.CommonAnimation;

class Level7Handler extends Handler {
    final Level7Activity activity;

    Level7Handler(Level7Activity a) {
        this.activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.clickable = false;
                int xId = (Integer) msg.obj;
                // msg.obj must be a non-null Integer; a stale id only restores clicks and leaves.
                if (xId != activity.playIndex) { activity.clickable = true; break; }
                // Below 25 the video continues, and 17 to 24 also stop the after animation. Values
                // 25 to 28 match neither branch, so clicks stay blocked. At 29 and above the after
                // and hand animations show. For example, playIndex 20 continues the video and
                // stops the animation.
                if (activity.playIndex < 25) {
                    activity.continueVideo();
                    if (activity.playIndex > 16 && activity.playIndex < 25) VideoBiz.stopAfterAnimation(activity.afterView);
                } else if (activity.playIndex >= 29) {
                    activity.afterView.setVisibility(View.VISIBLE);
                    VideoBiz.startAfterAnimation(activity.afterView);
                    activity.handView.setVisibility(View.VISIBLE);
                    activity.animateView(activity.handView, 6);
                    CommonAnimation.startShouAnimation(activity.handView);
                }
                break;
            case 1:
                int i = (Integer) msg.obj;
                // Only 18, 20, 22 and 24 reveal an item; any other value does nothing.
                if (i == 18) { activity.firstItem.setVisibility(View.VISIBLE); }
                else if (i == 20) { activity.secondItem.setVisibility(View.VISIBLE); }
                else if (i == 22) { activity.thirdItem.setVisibility(View.VISIBLE); }
                else if (i == 24) { activity.fourthItem.setVisibility(View.VISIBLE); }
                break;
            case 2:
                int Id = (Integer) msg.obj;
                // The playIndex match drops rewinds that were queued for an earlier segment.
                if (activity.videoView != null && activity.playIndex == Id) {
                    activity.videoView.seekTo(activity.segmentStart);
                    activity.watchPlayback(Id);
                }
                break;
            case 3:
                // At playIndex 50 or above nothing happens.
                if (activity.playIndex < 50) { activity.clickable = true; activity.playNext(); }
                break;
            default:
                break;
        }
    }
}
