/*
 * Handles level-13 messages on the handler's thread. Message 0 stops media and shows the given
 * level, 6 calls setLetter(true), 2 replays a segment that is still current, 3 shows the result
 * and 4 ends an animation. Cases 0 and 2 unbox an Integer from msg.obj.
 */
package com.renlavex.raz.activity_starBase;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.data.LessonTables;
import com.renlavex.raz.utils.MediaCommon;

/**
 * 主线程的handler
 */
class Level13Handler extends Handler {
    final Level13Activity activity;

    Level13Handler(Level13Activity activity) {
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
                activity.showNext();
                activity.showLevel(level);

                // Once the level is shown, a level equal to LessonTables.valueBJ also plays the
                // first level-13 clip. Level 5 calls setLetter(true), the same action as message
                // 6.
                if (LessonTables.valueBJ == level) {
                    activity.playAudio(MediaCommon.getLevel13Mp3(0));
                }
                if (level == 5) {
                    activity.setLetter(true);
                }
                break;

            case 6:
                activity.setLetter(true);
                break;

            case 2:
                int segmentIndex = (Integer) msg.obj;
                // Replays only when the boxed index still equals playIndex. For example, 2 while
                // playIndex is 2 seeks back and plays, but a late 1 is ignored.
                if (activity.videoView != null && activity.playIndex == segmentIndex) {
                    activity.videoView.seekTo(activity.segmentStart);
                    activity.playSegment(segmentIndex);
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
