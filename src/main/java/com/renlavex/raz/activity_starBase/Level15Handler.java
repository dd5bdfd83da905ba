/*
 * Handles level-15 messages on the handler's thread. Message 0 stops media and shows the given
 * level and the next control, 2 replays a segment, 3 shows the result and 4 ends an animation.
 * Case 2 unboxes an Integer from msg.obj.
 */
package com.renlavex.raz.activity_starBase;

import android.os.Handler;
import android.os.Message;

/**
 * 主线程的handler
 */
class Level15Handler extends Handler {
    final Level15Activity activity;

    Level15Handler(Level15Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                int level = (Integer) msg.obj;
                activity.firstPlay = false;
                activity.stopMedia();
                activity.showLevel(level);
                activity.showNext();
                break;

            case 2:
                int segmentIndex = (Integer) msg.obj;
                // An out-of-date request is ignored. Only when the index equals playIndex does it
                // seek back to segmentStart and call playLevel.
                if (activity.videoView != null
                        && activity.playIndex == segmentIndex) {
                    activity.videoView.seekTo(activity.segmentStart);
                    Level15Activity.playLevel(activity, segmentIndex);
                }
                break;

            case 3:
                activity.showResult();
                break;

            case 4:
                activity.onAnimationEnd();
                break;

            default:
                break;
        }
    }
}
