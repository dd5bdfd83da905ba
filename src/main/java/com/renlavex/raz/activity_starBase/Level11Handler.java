/*
 * Runs level-11 screen work on the thread whose Looper this handler was created on, choosing by
 * msg.what. Cases 0, 1 and 2 cast msg.obj to Integer, so senders must put a boxed int there.
 * Message 0 stops media and shows the given level, 1 plays a video part, 2 replays a segment, 3
 * shows the result and 4 ends an animation.
 */
package com.renlavex.raz.activity_starBase;

import android.os.Handler;
import android.os.Message;

/**
 * 主线程的handler
 */
class Level11Handler extends Handler {
    final Level11Activity activity;

    Level11Handler(Level11Activity activity) {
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

            case 1:
                int videoPart = (Integer) msg.obj;
                Level11Activity.playLevel(activity, videoPart);
                break;

            case 2:
                int circleIndex = (Integer) msg.obj;
                // A replay request that is out of date is dropped. It seeks back to segmentStart
                // only while the boxed index still equals playIndex, so a message for 3 that
                // arrives after playIndex has moved to 4 does nothing.
                if (activity.videoView != null && activity.playIndex == circleIndex) {
                    activity.videoView.seekTo(activity.segmentStart);
                    activity.playSound(circleIndex);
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
