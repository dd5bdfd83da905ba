/*
 * Handles level-14 messages on the handler's thread. Message 0 stops media, shows the result and
 * then the given level, and for level 129 also shows doneView. Message 2 seeks back to
 * segmentStart and replays only when its boxed index matches playIndex. Message 4 ends an
 * animation.
 */
package com.renlavex.raz.activity_starBase;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class Level14Handler extends Handler {
    final Level14Activity activity;

    Level14Handler(Level14Activity activity) {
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

                activity.showResult();
                activity.showLevel(level);
                if (level == 129) {
                    activity.doneView.setVisibility(View.VISIBLE);
                }
                break;

            case 1:
                int segmentIndex = (Integer) msg.obj;
                activity.playSegment(segmentIndex);

            case 2:
                int startTime = (Integer) msg.obj;
                // startTime is compared as a step index. For example, obj 7 while playIndex is 7
                // replays, and a stale 6 does nothing.
                if (activity.videoView != null
                        && activity.playIndex == startTime) {
                    activity.videoView.seekTo(activity.segmentStart);
                    activity.replaySegment(startTime);
                }
                break;

            case 4:
                activity.onAnimationEnd();
                break;

            default:
                break;
        }
    }
}
