/*
 * Handles the activity's numbered messages. Message 0 is a segment cue that shows the hint, 1
 * restarts a looped video segment, 2 opens the pass-over step and 3 writes the current segment to
 * the counter button as a fraction of 5.
 */
package com.renlavex.raz.activity_ep;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.utils.ConstantEp;

class LevelEurope4_0Handler extends Handler {

    final LevelEurope4_0Activity activity;

    LevelEurope4_0Handler(LevelEurope4_0Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.cuePending = false;
                int segId1 = (Integer) msg.obj;
                // A cue for a segment other than the current one sets cuePending back to true and
                // returns before the hint is shown.
                if (segId1 != activity.segmentId) {
                    activity.cuePending = true;
                    return;
                }
                activity.showHint();
                // Segment 0 sets counter status 0. Segment 5 sets status 8 and plays the aside
                // narration, choosing the English file when isEnglish is set.
                if (activity.segmentId == 0) {
                    activity.setCounterStatus(0);
                }
                if (activity.segmentId == 5) {
                    activity.setCounterStatus(8);
                    String path = ConstantEp.path_reading01 + "ch_level_3_1_aside.mp3";
                    if (activity.isEnglish) {
                        path = ConstantEp.path_reading01 + "eg_level_3_1_aside.mp3";
                    }
                    activity.playBgMusic(path);
                }
                break;
            case 1:
                int segId2 = (Integer) msg.obj;
                // A stale loop request, or one that arrives after videoView is null, is dropped
                // without seeking.
                if (activity.videoView != null && activity.segmentId == segId2) {
                    activity.videoView.seekTo(activity.segmentStart);
                    activity.startCirclePlay(segId2);
                }
                break;
            case 2:
                activity.openPassOver();
                break;
            case 3:
                // For example, segmentId 3 shows "3/5".
                activity.counterButton.setText(activity.segmentId + "/5");
                break;
        }
    }
}
